/*
 * Callbacks returning the fetched student info entity, or a message when fetching fails.
 */
package com.calnotec.fzonline.view;

import com.belnorex.base.BaseView;
import com.calnotec.fzonline.bean.entity.StudentInfoEntity;

public interface ILoginView extends BaseView {
    void getStudentInfoSuccess(StudentInfoEntity infoEntity);
    void getStudentInfoFail(String msg);
}

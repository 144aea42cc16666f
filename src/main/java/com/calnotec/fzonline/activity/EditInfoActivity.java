/*
 * Screen where a student's name, sex and school are entered. It is used either to create the
 * student record after a WeChat sign-in or to edit the record held by StudentManager. The mode and
 * the WeChat identity arrive as intent extras read in initIntent, and in edit mode initData
 * prefills the form from StudentManager. The school comes back from SchoolSelectActivity through
 * onActivityResult. doSave fills the presenter's request entity and asks the presenter to save it.
 * The presenter answers through the two doSaveStudentInfo callbacks, which update StudentManager,
 * the Stash cache and listeners of EditDataEvent.
 */
package com.calnotec.fzonline.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.utils.Stash;
import com.belnorex.base.widget.StateButton;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.app.ExtraName;
import com.calnotec.fzonline.app.Key;
import com.calnotec.fzonline.base.FZBaseActivity;
import com.calnotec.fzonline.bean.SchoolBean;
import com.calnotec.fzonline.bean.WeiXinBean;
import com.calnotec.fzonline.bean.entity.StudentInfoEntity;
import com.calnotec.fzonline.event.EditDataEvent;
import com.calnotec.fzonline.manager.StudentManager;
import com.calnotec.fzonline.presenter.EditInfoPresenter;
import com.calnotec.fzonline.view.IEditInfoView;

/**
 * Registration of a new student (after the WeChat sign-in) or editing of the current student's
 * basic info: name, sex and school.
 */
public class EditInfoActivity extends FZBaseActivity<IEditInfoView, EditInfoPresenter> implements IEditInfoView,
        View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise the school picker's answer.
     */
    private static final int REQUEST_SCHOOL = 101;

    private EditText etName;
    private RadioGroup rgSex;
    private RelativeLayout rlSchool;
    private TextView tvSchool;
    private StateButton btnSave;

    /**
     * true: editing the current student; false: registering a new one.
     */
    private boolean isEditInfo;
    /**
     * Set only when the WeiXinBean overload of startActivity was used; doSave reads its openid
     * when registering.
     */
    private WeiXinBean weiXinBean;
    /**
     * The school picked on this screen; null until one is chosen.
     */
    private SchoolBean schoolBean;

    /**
     * Opens the form in the given mode without a WeChat identity, so weiXinBean stays null.
     */
    public static void startActivity(Context context, boolean isEditInfo) {
        Intent intent = new Intent(context, EditInfoActivity.class);
        intent.putExtra(ExtraName.IS_EDIT_INFO, isEditInfo);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, WeiXinBean weiXinBean) {
        Intent intent = new Intent(context, EditInfoActivity.class);
        intent.putExtra(ExtraName.IS_EDIT_INFO, false);
        intent.putExtra(ExtraName.WEI_XIN, weiXinBean);
        context.startActivity(intent);
    }

    @Override
    public EditInfoPresenter createPresenter() {
        return new EditInfoPresenter();
    }

    @Override
    protected int getContentViewById() {
        return R.layout.act_edit_info;
    }

    @Override
    protected int getTitleStrId() {
        return R.string.empty;
    }

    @Override
    protected void initIntent() {
        // Both extras are optional: a missing flag means registration, and a missing WeChat
        // identity leaves weiXinBean null.
        isEditInfo = getIntent().getBooleanExtra(ExtraName.IS_EDIT_INFO, false);
        weiXinBean = (WeiXinBean) getIntent().getSerializableExtra(ExtraName.WEI_XIN);
        setTitle(isEditInfo ? "基本信息" : "注册信息");
    }

    @Override
    protected void initView() {
        etName = findViewById(R.id.editInfo_et_name);
        rgSex = findViewById(R.id.editInfo_rg_sex);
        rlSchool = findViewById(R.id.editInfo_rl_school);
        tvSchool = findViewById(R.id.editInfo_tv_school);
        btnSave = findViewById(R.id.editInfo_btn_save);
        btnSave.setText("保存");
    }

    @Override
    protected void initEvent() {
        rlSchool.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        StudentInfoEntity student = StudentManager.getInstance().getStudentInfoEntity();
        if (isEditInfo && student != null) {
            etName.setText(student.getName());
            // Sex is stored as an int: 2 selects the woman button and any other value selects the
            // man button. doSave writes back 2 or 1.
            rgSex.check(student.getSex() == 2 ? R.id.editInfo_rb_woman : R.id.editInfo_rb_man);
            tvSchool.setText(student.getSchoolName());
        } else {
            // Registration, or edit mode with no student in StudentManager, starts with man
            // preselected and with the name and school empty.
            rgSex.check(R.id.editInfo_rb_man);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editInfo_rl_school:
                SchoolSelectActivity.startActivityForResult(this, REQUEST_SCHOOL);
                break;
            case R.id.editInfo_btn_save:
                doSave();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a code other than RESULT_OK, which keeps any earlier school
        // choice.
        if (requestCode == REQUEST_SCHOOL && resultCode == RESULT_OK) {
            schoolBean = (SchoolBean) data.getSerializableExtra(ExtraName.SCHOOL_SELECT);
            tvSchool.setText(schoolBean.getName());
        }
    }

    private void doSave() {
        // Trimming makes a whitespace-only name count as empty, which stops the save with a
        // message.
        String name = etName.getText().toString().trim();
        if (name.length() == 0) {
            showCookieBar("请输入姓名");
            return;
        }
        // The presenter owns this request entity; it is filled here and then sent by
        // saveStudentInfo.
        StudentInfoEntity request = getPresenter().getRequest();
        StudentInfoEntity current = StudentManager.getInstance().getStudentInfoEntity();
        // In edit mode the stored student's id and openid identify the record to update; when
        // registering, only the openid from WeChat is set.
        if (isEditInfo) {
            request.setId(current.getId());
            request.setOpenId(current.getOpenId());
        } else {
            request.setOpenId(weiXinBean.getOpenId());
        }
        request.setName(name);
        request.setSex(rgSex.getCheckedRadioButtonId() == R.id.editInfo_rb_woman ? 2 : 1);
        // A newly picked school wins. In edit mode with no new pick, the stored school is sent
        // again so it is not cleared. When registering without a pick, no school fields are set.
        if (schoolBean != null) {
            request.setSchoolId(schoolBean.getId());
            request.setSchoolName(schoolBean.getName());
        } else if (isEditInfo) {
            request.setSchoolId(current.getSchoolId());
            request.setSchoolName(current.getSchoolName());
        }
        getPresenter().saveStudentInfo();
    }

    @Override
    public void doSaveStudentInfoSuccess(StudentInfoEntity infoEntity) {
        // The saved entity replaces the in-memory student and the Stash copy that
        // LoginActivity.initData reads on the next launch. EditDataEvent tells other screens to
        // refresh.
        StudentManager.getInstance().setStudentInfoEntity(infoEntity);
        Stash.put(Key.STUDENT_INFO, infoEntity);
        HolyManager.getDefault().post(new EditDataEvent());
        // Only registration moves on to the main screen; editing just closes and returns to the
        // caller.
        if (!isEditInfo) {
            MainActivity.startActivity(this);
        }
        finish();
    }

    @Override
    public void doSaveStudentInfoFailed(String msg) {
        showCookieBar(msg);
    }
}

/*
 * Shows the signed-in student's avatar, name and app version on a profile page, and sends taps on
 * its rows to the score list, the info editor, an update check or logout. Name and avatar are read
 * from the StudentManager singleton when the view is built, and again whenever an EditDataEvent
 * arrives on the main thread, so edits made elsewhere appear without rebuilding the view. The
 * fragment registers with HolyManager in initEvent and unregisters in onDestroyView. Logout wipes
 * Stash and the in-memory student, then opens the login screen and finishes the host activity.
 */
package com.calnotec.fzonline.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.Stash;
import com.belnorex.base.widget.CommonDialog;
import com.belnorex.base.widget.image.RoundImageView;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.activity.EditInfoActivity;
import com.calnotec.fzonline.activity.LoginActivity;
import com.calnotec.fzonline.activity.StudentScoreActivity;
import com.calnotec.fzonline.base.FZBaseFragment;
import com.calnotec.fzonline.bean.entity.StudentInfoEntity;
import com.calnotec.fzonline.event.EditDataEvent;
import com.calnotec.fzonline.event.UpdateEvent;
import com.calnotec.fzonline.manager.StudentManager;

public class MineFragment extends FZBaseFragment implements View.OnClickListener {

    private RoundImageView ivAvatar;
    private TextView tvName;
    private TextView tvVersion;
    private RelativeLayout rlAllScore;
    private RelativeLayout rlExit;
    private RelativeLayout rlStudentInfo;//基本信息
    private RelativeLayout rlCheckVersion;//检查更新

    @Override
    protected void initEvent() {
        // This registration pairs with unRegister in onDestroyView and is what lets the @Subscribe
        // method doEditData receive EditDataEvent posts.
        HolyManager.getDefault().register(this);
    }

    @Override
    protected int getContentViewById() {
        return R.layout.frg_mine;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void initView(View view) {
        // The shared title bar's back arrow is hidden here.
        view.findViewById(R.id.viewTitle_iv_back).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.viewTitle_tv_title)).setText("我的");

        ivAvatar = view.findViewById(R.id.mine_iv_avatar);
        tvName = view.findViewById(R.id.mine_tv_name);
        tvVersion = view.findViewById(R.id.mine_tv_version);
        rlAllScore = view.findViewById(R.id.mine_rl_allScore);
        rlExit = view.findViewById(R.id.mine_rl_exit);
        rlStudentInfo = view.findViewById(R.id.mine_rl_student_info);
        rlCheckVersion = view.findViewById(R.id.mine_rl_check_version);

        StudentInfoEntity studentInfoEntity = StudentManager.getInstance().getStudentInfoEntity();
        // A null entity, for example after clearAll on logout, leaves the avatar and name views
        // untouched.
        if (studentInfoEntity != null) {
            // Sex code 1 picks the nan image; any other value, including 0, falls through to nv.
            if (studentInfoEntity.getSex() == 1) {
                ivAvatar.setImageResource(R.mipmap.nan);
            } else {
                ivAvatar.setImageResource(R.mipmap.nv);
            }
            tvName.setText(studentInfoEntity.getName());
        }

        rlAllScore.setOnClickListener(this);
        rlExit.setOnClickListener(this);
        rlStudentInfo.setOnClickListener(this);
        rlCheckVersion.setOnClickListener(this);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doEditData(EditDataEvent event) {
        StudentInfoEntity studentInfoEntity = StudentManager.getInstance().getStudentInfoEntity();
        if (studentInfoEntity != null) {
            if (studentInfoEntity.getSex() == 1) {
                ivAvatar.setImageResource(R.mipmap.nan);
            } else {
                ivAvatar.setImageResource(R.mipmap.nv);
            }
            tvName.setText(studentInfoEntity.getName());
        }
    }


    @Override
    protected void initData() {
        // A null versionName shows an empty label; otherwise a version name X is shown as vX.
        String versionName = AppUtils.getPackageInfo(getActivity()).versionName;
        tvVersion.setText(versionName == null ? "" : "v" + versionName);
    }


    /**
     * Created on the first exit tap and reused afterwards, so its title, text and button labels
     * are set only once.
     */
    private CommonDialog commonDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_rl_allScore:
                StudentScoreActivity.startActivity(getActivity());
                break;
            case R.id.mine_rl_exit:
                if (commonDialog == null) {
                    commonDialog = new CommonDialog(getActivity());
                    commonDialog.setCanceledOnTouchOutside(true);
                    commonDialog.setTitleText("提示");
                    commonDialog.setContentText("确定要退出？");
                    commonDialog.setLeftButtonText("否").setRightButtonText("是");
                }
                // The listener is replaced on every tap. Only the right ("是") button has an
                // action; the left button just uses the dialog's default behaviour.
                commonDialog.setOnButtonClickListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    protected void onRightButtonClick() {
                        // Clears persisted Stash data before the in-memory student. This includes
                        // the news lists that NewsListFragment caches under its method keys, so
                        // the next login starts without old data.
                        Stash.clearAll();
                        StudentManager.getInstance().clearAll();
                        LoginActivity.startActivity(getActivity());
                        // Finishing the host activity removes this screen, so pressing Back from
                        // the login screen does not return to a logged-out profile.
                        getActivity().finish();
                    }
                });
                commonDialog.show();
                break;
            case R.id.mine_rl_student_info:
                EditInfoActivity.startActivity(getActivity(), true);
                break;
            case R.id.mine_rl_check_version:
                // This only posts an UpdateEvent; the version check itself is done by whatever
                // subscribes to that event.
                HolyManager.getDefault().post(new UpdateEvent());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, when the view is torn down, stops doEditData from writing to views
        // that no longer exist.
        HolyManager.getDefault().unRegister(this);
    }
}

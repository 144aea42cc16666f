/*
 * Hosts the app's three main pages in a ViewPager driven by a bottom navigation bar, and runs the
 * in-app update flow. At launch, and whenever an UpdateEvent arrives, the presenter is asked for
 * the latest version. doAppUpdateSuccess compares the server's version code with the installed one
 * and, if the server's is newer, shows a DownloadDialog. Choosing to update calls startUpdate,
 * which switches the dialog to progress mode and binds UpdateService. The service connection then
 * sends progress, success (install button) and error (retry button) back into that same dialog.
 */
package com.calnotec.fzonline.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;

import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.update.UpdateProgressListener;
import com.belnorex.base.update.UpdateService;
import com.belnorex.base.update.UpdateUtil;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.widget.BottomNavigationViewEx;
import com.belnorex.base.widget.DownloadDialog;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.adapter.ViewPagerAdapter;
import com.calnotec.fzonline.app.App;
import com.calnotec.fzonline.base.FZBaseActivity;
import com.calnotec.fzonline.bean.AppVersionBean;
import com.calnotec.fzonline.event.UpdateEvent;
import com.calnotec.fzonline.fragment.HomeFragment;
import com.calnotec.fzonline.fragment.MineFragment;
import com.calnotec.fzonline.fragment.NewsFragment;
import com.calnotec.fzonline.presenter.MainPresenter;
import com.calnotec.fzonline.view.IMainView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FZBaseActivity<IMainView, MainPresenter> implements IMainView {

    private BottomNavigationViewEx viewNavigation;
    private ViewPager mainVp;
    /**
     * Maps each navigation menu item id to its ViewPager page index; it is filled in initData.
     */
    private SparseIntArray items;
    /**
     * Latest version data from the presenter; startUpdateService reads its download URL.
     */
    private AppVersionBean appVersionBean;
    /**
     * One dialog reused through the prompt, download, success and error states; while it is
     * showing, no new one is built.
     */
    private DownloadDialog downloadDialog;
    /**
     * True only while a check started by UpdateEvent is pending; both result callbacks reset it,
     * so only user-requested checks toast an up-to-date result.
     */
    private boolean show = false;
    /**
     * Set when the service binds and cleared on disconnect; onDestroy unbinds only when it is
     * non-null.
     */
    private UpdateService updateService;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getContentViewById() {
        return R.layout.act_main;
    }

    @Override
    protected int getTitleStrId() {
        return R.string.main;
    }

    @Override
    protected void initView() {
        viewNavigation = findViewById(R.id.main_view_navigation);
        mainVp = findViewById(R.id.main_vp);
        // always show item labels
        viewNavigation.setLabelVisibilityMode(1);
        viewNavigation.setItemHorizontalTranslationEnabled(false);
        getIvBack().setVisibility(View.GONE);
        setTitleVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Fragment order must match the indices put into items: home 0, find 1, mine 2.
        List<Fragment> fragments = new ArrayList<>(3);
        items = new SparseIntArray(3);
        fragments.add(new HomeFragment());
        fragments.add(new NewsFragment());
        fragments.add(new MineFragment());
        items.put(R.id.menu_item_home, 0);
        items.put(R.id.menu_item_find, 1);
        items.put(R.id.menu_item_mine, 2);
        mainVp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // With three pages and a limit of 3, every fragment stays alive, so switching tabs never
        // rebuilds one.
        mainVp.setOffscreenPageLimit(3);
        // Launch-time check; show is still false here, so a no-update result stays silent.
        getPresenter().doAppUpdate();
    }

    @Override
    protected void initEvent() {
        // Registers for @Subscribe methods such as doAppUpdate; paired with unRegister in
        // onDestroy.
        HolyManager.getDefault().register(this);
        viewNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // Starts at -1 so the first selection always moves the pager.
            private int previousPosition = -1;

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // SparseIntArray.get returns 0 for an unmapped id, so an unknown menu item would
                // open the home page.
                int position = items.get(item.getItemId());
                // Reselecting the current tab does nothing; tapping mine twice moves the pager
                // only once.
                if (previousPosition != position) {
                    previousPosition = position;
                    mainVp.setCurrentItem(position);
                }
                return true;
            }
        });

        mainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping pages highlights the matching tab in the bar.
                viewNavigation.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
        // Binding only happens once a download starts, so unbinding is guarded by updateService.
        if (updateService != null) {
            unbindService(mServiceConnection);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doAppUpdate(UpdateEvent event) {
        show = true;
        getPresenter().doAppUpdate();
    }

    @Override
    public void doAppUpdateSuccess(AppVersionBean data) {
        appVersionBean = data;
        // A null result skips the dialog but still reaches the reset of show at the end.
        if (data != null) {
            // If an earlier dialog is still showing, it is kept and the method returns before show
            // is reset.
            if (downloadDialog != null) {
                if (downloadDialog.isShowing()) {
                    return;
                }
            }
            // Built on the activity App reports as current, so it appears over whichever screen is
            // in front.
            downloadDialog = new DownloadDialog(App.getINSTANCE().getCurrentActivity());
            downloadDialog.getViewProgressBar().setMax(100);
            downloadDialog.getViewProgressBar().setProgressDrawable(ContextCompat.getColor(this, R.color.color_018fd7), ContextCompat.getColor(this, R.color.color_f2f2f2), -1);
            downloadDialog.setTitleText("发现新版本：" + data.getVersionName());
            Integer versionCode = data.getVersionCode();
            if (versionCode != null) {
                // Only a strictly newer code prompts: server 12 against installed 11 shows the
                // dialog, 11 against 11 does not.
                if (versionCode > AppUtils.getPackageInfo(this).versionCode) {
                    downloadDialog.setLeftButtonText("下次再说").setRightButtonText("立即更新");
                    downloadDialog.setOnButtonClickListener(new DownloadDialog.OnButtonClickListener() {
                        @Override
                        protected void onRightButtonClick() {
                            startUpdate();
                        }

                        @Override
                        protected void onLeftButtonClick() {
                            downloadDialog.dismiss();
                        }
                    });
                    downloadDialog.show();
                } else {
                    if (show) {
                        showToast("当前已经是最新版");
                    }
                }
            }
        }
        show = false;
    }

    @Override
    public void doAppUpdateFail(String error) {
        show = false;
    }

    private void startUpdate() {
        downloadDialog.getViewProgressBar().setVisibility(View.VISIBLE);
        downloadDialog.setContentText("");
        downloadDialog.getViewProgressBar().setProgress(0);
        downloadDialog.setTitleText("正在下载");
        // A non-forced update keeps one button that hides the dialog while the service keeps
        // downloading; a forced one hides the whole button row so the dialog cannot be dismissed
        // that way.
        if (!downloadDialog.isForceUpdate()) {
            downloadDialog.setLeftButtonText("后台下载").setRightButtonText(null).setOnButtonClickListener(new DownloadDialog.OnButtonClickListener() {
                @Override
                protected void onRightButtonClick() {
                    super.onRightButtonClick();
                }

                @Override
                protected void onLeftButtonClick() {
                    super.onLeftButtonClick();
                    downloadDialog.dismiss();
                }
            });
        } else {
            downloadDialog.getLlBottom().setVisibility(View.GONE);
        }
        downloadDialog.show();
        startUpdateService();
    }

    private void startUpdateService() {
        // Without version data or a URL nothing is bound, and the dialog stays at 0 progress.
        if (appVersionBean == null || TextUtils.isEmpty(appVersionBean.getUrl())) {
            return;
        }
        Intent intent = UpdateService.Builder.create(appVersionBean.getUrl()).setIsSendBroadcast(false).build(this);
        // BIND_AUTO_CREATE creates the service on bind; the binding is released in onDestroy.
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
    }


    /**
     * Wires the bound UpdateService's progress listener to downloadDialog, which startUpdate has
     * already built and shown.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            updateService = ((UpdateService.LocalBinder) iBinder).getService();
            updateService.setUpdateProgressListener(new UpdateProgressListener() {
                @Override
                public void update(int progress) {
                    // Progress is applied directly, so it is expected on the 0 to 100 scale set as
                    // the bar's max.
                    downloadDialog.getViewProgressBar().setProgress(progress);
                }

                @Override
                public void success(String downloadPath) {
                    // Forces the bar full; the single remaining button then starts the installer
                    // for the downloaded file.
                    downloadDialog.getViewProgressBar().setProgress(100);
                    downloadDialog.setTitleText("下载完成").setLeftButtonText("安裝").setRightButtonText(null)
                            .setOnButtonClickListener(new DownloadDialog.OnButtonClickListener() {
                                @Override
                                protected void onRightButtonClick() {
                                    super.onRightButtonClick();
                                }

                                @Override
                                protected void onLeftButtonClick() {
                                    super.onLeftButtonClick();
                                    startActivity(UpdateUtil.installIntent(MainActivity.this, downloadPath));
                                }
                            });
                }

                @Override
                public void error() {
                    // The retry button reruns startUpdate, which resets the dialog and binds
                    // again.
                    downloadDialog.setTitleText("下载失败(网络异常)").setLeftButtonText("重新下载").setRightButtonText(null)
                            .setOnButtonClickListener(new DownloadDialog.OnButtonClickListener() {
                                @Override
                                protected void onLeftButtonClick() {
                                    startUpdate();
                                }
                            });
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            updateService = null;
        }
    };

}

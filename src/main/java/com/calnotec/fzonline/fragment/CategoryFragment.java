/*
 * One tab of category cards shown in a scaled carousel, with the selected card's name and intro
 * below it. The category type comes from the arguments. initData shows the Stash-cached list for
 * that type at once and then asks the presenter for fresh data. getCategoryInfoSuccess recaches
 * that data, refills the adapter and posts an UpdateCategoryEvent for HomeFragment. Carousel
 * swipes, the previous and next arrows and ChangeFragmentEvent all go through
 * setCurrentCategoryInfo, which keeps currentCategoryInfo and the two text views in step. The
 * button and card clicks open FunctionActivity with a category.
 */
package com.calnotec.fzonline.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnorex.base.manager.HolyManager;
import com.belnorex.base.manager.Subscribe;
import com.belnorex.base.manager.ThreadMode;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.utils.Stash;
import com.belnorex.base.widget.StateButton;
import com.calnotec.fzonline.R;
import com.calnotec.fzonline.activity.FunctionActivity;
import com.calnotec.fzonline.adapter.TitleAdapter;
import com.calnotec.fzonline.base.FZBaseFragment;
import com.calnotec.fzonline.bean.CategoryInfoBean;
import com.calnotec.fzonline.bean.TitleBean;
import com.calnotec.fzonline.event.ChangeFragmentEvent;
import com.calnotec.fzonline.event.UpdateCategoryEvent;
import com.calnotec.fzonline.presenter.HomePresenter;
import com.calnotec.fzonline.view.IHomeView;

import holy.com.scrollview.discretescrollview.DiscreteScrollView;
import holy.com.scrollview.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends FZBaseFragment<IHomeView, HomePresenter> implements IHomeView, View.OnClickListener {

    private DiscreteScrollView lvContent;

    private TitleAdapter adapter;

    /**
     * Category opened by the button; it stays null until a list arrives or a selection is made.
     */
    private CategoryInfoBean currentCategoryInfo;
    private TextView tvIntro;
    private TextView tvType;

    /**
     * HomeFragment passes 1 or 2. initBundle copies it into the presenter's request type, which
     * picks the cache key, the request and the event field that gets the list.
     */
    public static CategoryFragment newInstance(int categoryState) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_state", categoryState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getContentViewById() {
        return R.layout.frg_category;
    }

    @Override
    protected void initBundle() {
        getPresenter().getRequest().setType(getArguments().getInt("category_state"));
    }

    @Override
    protected void initView(View view) {
        lvContent = view.findViewById(R.id.home_lv_title);
        lvContent.setSlideOnFling(true);
        // Card width is a third of the screen and card height is width / 0.63. On a 1080 px screen
        // that gives 360 by 571 px.
        int measureWidth = getActivity().getResources().getDisplayMetrics().widthPixels / 3;
        int measureHeight = (int) (measureWidth / 0.63);
        adapter = new TitleAdapter(new ArrayList<>(), measureWidth, measureHeight);
        // The carousel is made 60 dp taller than one card.
        lvContent.getLayoutParams().height = DensityUtil.dip2px(getActivity(), 60) + measureHeight;
        lvContent.setAdapter(adapter);
        lvContent.setItemTransitionTimeMillis(150);
        lvContent.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.86f)
                .build());

        lvContent.setAdapter(adapter);

        // Fires when the carousel settles on a new item, keeping the text below and the adapter's
        // selection in step.
        lvContent.addOnItemChangedListener((viewHolder, adapterPosition) -> {
            setCurrentCategoryInfo(adapterPosition);
            adapter.setSelectPosition(adapterPosition);
        });
        // The centred card's text drops to 16 normal while a scroll runs and returns to 18 bold
        // when it ends.
        lvContent.addScrollStateChangeListener(new DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>() {
            @Override
            public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                adapter.changeTextViewState(currentItemHolder, 16, Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
                adapter.changeTextViewState(currentItemHolder, 18, Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onScroll(float scrollPosition, int currentPosition, int newPosition,
                                 @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {

            }
        });

        StateButton btnDoCategory = view.findViewById(R.id.view_button);
        btnDoCategory.setText("点击进入");
        ImageView ivLast = view.findViewById(R.id.home_iv_last);
        ImageView ivNext = view.findViewById(R.id.home_iv_next);

        ivLast.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        btnDoCategory.setOnClickListener(this);

        tvIntro = view.findViewById(R.id.home_tv_intro);
        tvType = view.findViewById(R.id.home_tv_type);


    }

    @Override
    protected void initEvent() {
        // Registered here and unregistered in onDestroy, so ChangeFragmentEvent reaches this
        // fragment for its whole life, not only while it is visible.
        HolyManager.getDefault().register(this);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the tapped card's category, which need not be the centred one.
            FunctionActivity.startActivity(getActivity(), this.adapter.getData().get(position));
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HolyManager.getDefault().unRegister(this);
    }

    @Override
    protected void initData() {
        // Only types 1 and 2 have a cache key; any other type skips the cache and waits for the
        // request.
        ArrayList<CategoryInfoBean> data = null;
        if (getPresenter().getRequest().getType() == 1) {
            data = Stash.getArrayList("category_type_1", CategoryInfoBean.class);
        } else if (getPresenter().getRequest().getType() == 2) {
            data = Stash.getArrayList("category_type_2", CategoryInfoBean.class);
        }

        // An empty or missing cache is not shown, so the carousel stays empty until the request
        // returns.
        if (data != null && data.size() > 0) {
            getCategoryInfoSuccess(data);
        }

        // Runs even when the cache was shown, so the cached list is replaced once fresh data
        // arrives.
        getPresenter().getCategoryInfoParams();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_iv_last:
                // Acts only when a card exists to the left. The current card's text goes to 16
                // normal and the previous card's to 18 bold, then the info and the carousel move
                // to that card.
                if (lvContent.getCurrentItem() > 0) {
                    adapter.changeTextViewState(getViewHolderByPosition(lvContent.getCurrentItem())
                            , 16,
                            Typeface.defaultFromStyle(Typeface.NORMAL));
                    adapter.changeTextViewState(getViewHolderByPosition(lvContent.getCurrentItem() - 1),
                            18,
                            Typeface.defaultFromStyle(Typeface.BOLD));

                    setCurrentCategoryInfo(lvContent.getCurrentItem() - 1);
                    lvContent.scrollToPosition(lvContent.getCurrentItem() - 1);
                }
                break;

            case R.id.home_iv_next:
                // For example, with 5 cards and the fourth centred, nextPosition is 4 and the move
                // goes ahead. At the last card it would be 5 and nothing happens.
                int nextPosition = lvContent.getCurrentItem() + 1;
                if (nextPosition < adapter.getData().size()) {
                    adapter.changeTextViewState(getViewHolderByPosition(lvContent.getCurrentItem())
                            , 16,
                            Typeface.defaultFromStyle(Typeface.NORMAL));
                    adapter.changeTextViewState(getViewHolderByPosition(nextPosition),
                            18,
                            Typeface.defaultFromStyle(Typeface.BOLD));
                    setCurrentCategoryInfo(nextPosition);
                    lvContent.scrollToPosition(nextPosition);
                }
                break;

            case R.id.view_button:
                // Opens whatever category is currently described below the carousel.
                FunctionActivity.startActivity(getActivity(), currentCategoryInfo);
                break;
            default:
                break;
        }
    }

    private RecyclerView.ViewHolder getViewHolderByPosition(int position) {
        return lvContent.getViewHolder(position);
    }

    /**
     * position must be inside the adapter's list. The arrows check bounds first; the other callers
     * take the position from the carousel or from the list itself.
     */
    public void setCurrentCategoryInfo(int position) {
        currentCategoryInfo = adapter.getData().get(position);
        resetCategory(currentCategoryInfo);
    }

    @Override
    public void getAllTitleListFail(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getAllTitleListSuccess(List<TitleBean> data) {
    }

    /**
     * Failure leaves the list already shown in place, such as the cached one from initData.
     */
    @Override
    public void getCategoryInfoFail(String error) {

    }

    @Override
    public void getCategoryInfoSuccess(List<CategoryInfoBean> data) {
        // Caching under the type's key lets the next initData show this list before its request
        // returns.
        if (getPresenter().getRequest().getType() == 1) {
            Stash.put("category_type_1", data);
        } else if (getPresenter().getRequest().getType() == 2) {
            Stash.put("category_type_2", data);
        }
        // Starts on the card a third of the way into the list: 7 cards give position 2, and 0
        // cards give 0.
        int position = data.size() / 3;
        lvContent.scrollToPosition(position);
        adapter.setSelectPosition(position);
        // The adapter's own list is emptied and refilled in place rather than swapped for data.
        adapter.getData().clear();
        adapter.addData(data);
        adapter.notifyDataSetChanged();
        // An empty list has no card to describe, so the text views keep their old values.
        if (data.size() > 0) {
            resetCategory(data.get(position));
        }

        // Type 1 fills data1; every other type fills data2, which HomeFragment treats as the
        // second tab.
        if (getPresenter().getRequest().getType() == 1) {
            HolyManager.getDefault().post(new UpdateCategoryEvent(data, null));
        } else {
            HolyManager.getDefault().post(new UpdateCategoryEvent(null, data));
        }
    }

    /**
     * Both carousel tabs receive this event. Only the one whose list holds the id scrolls to it
     * and updates its text; the other does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doSelectItem(ChangeFragmentEvent event) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getId() == event.getId()) {
                lvContent.scrollToPosition(i);
                setCurrentCategoryInfo(i);
                break;
            }
        }
    }

    private void resetCategory(CategoryInfoBean categoryInfoBean) {
        // A null intro or name is shown as empty text.
        tvIntro.setText(categoryInfoBean.getIntro() == null ? "" : categoryInfoBean.getIntro());
        tvType.setText(categoryInfoBean.getName() == null ? "" : categoryInfoBean.getName());
    }
}

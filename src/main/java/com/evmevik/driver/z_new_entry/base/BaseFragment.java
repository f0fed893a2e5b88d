/*
 * Base fragment that runs a fixed setup order in onCreateView: data setup, screen size, inflation,
 * ButterKnife binding, view setup, then a lazy-load check and listener setup. Lazy loading follows
 * the user-visible hint: lazyLoad runs whenever the fragment is set up and visible, and stopLoad
 * runs when it becomes hidden after a load. A Handler created in onCreate sends messages to
 * handlerMessage. Navigation, toast and resource helpers return quietly when the fragment has no
 * activity.
 */
package com.evmevik.driver.z_new_entry.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.interfaces.BaseNetView;
import com.evmevik.driver.widget.AppProgressDialog;

/**
 * fragment基类
 *
 */
public abstract class BaseFragment extends Fragment implements BaseNetView, Handler.Callback {

    public final static String INDEX = "index";
    protected Handler mUiHandler;
    protected int mScreenWidth;
    protected int mScreenHeight;
    private Unbinder unBindViewer;
    protected final String TAG = getClass().getSimpleName();
    protected boolean isVisible = false;
    protected boolean isPrepared = false;
    protected boolean mIsLoaded = false;
    protected boolean isInit = false;
    protected boolean isLoad = false;
    protected AppProgressDialog mProgressDialog;
    protected boolean hasUnbind = false;
    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // isInit is set before the view exists. A visible hint delivered before this point is
        // ignored, and the isCanLoadData call below handles it instead.
        initData();
        isInit = true;
        if (getActivity() != null) {
            WindowManager wm = (WindowManager) getActivity().getSystemService(
                    Context.WINDOW_SERVICE);
            // Screen size in pixels of the default display, left at 0 when there is no activity.
            mScreenWidth = wm.getDefaultDisplay().getWidth();
            mScreenHeight = wm.getDefaultDisplay().getHeight();
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is released in onDestroyView. hasUnbind tells subclasses whether the bound
        // views are still valid.
        unBindViewer = ButterKnife.bind(this, view);
        hasUnbind = false;
        initViews(view);
        isPrepared = true;
        // Runs after initViews, so lazyLoad can already use the bound views and the progress
        // dialog.
        isCanLoadData();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasUnbind = true;
        unBindViewer.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler is bound to the looper of the thread running onCreate and uses this fragment
        // as its callback.
        mUiHandler = new Handler(this);
    }

    public abstract int getLayoutId();


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void initData() {

    }

    public void initListener() {

    }

    protected void initViews(View v) {
        // The dialog is created here, so a subclass that overrides initViews must call super
        // before showLoadding is used.
        mProgressDialog = new AppProgressDialog(getActivity());
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showMsg(String tip) {
        if (getActivity() != null && isAdded()) {
            Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * With no check on mIsLoaded, lazyLoad runs again on every switch to visible. For example,
     * visible, then hidden, then visible gives lazyLoad, stopLoad, lazyLoad. isLoad is never
     * reset, so every later hide calls stopLoad.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }


    /**
     * 数据懒加载
     */
    public void lazyLoad() {
    }

    public void stopLoad() {
    }

    @Override
    public String getStringFromResoure(int resoureId) {
        // Returns null when the fragment is not attached. Callers such as showMsg get a null text
        // in that case.
        if (!isAdded()) {
            return null;
        }
        try {
            return getString(resoureId);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void showLoadding(String loadding) {
        // The loadding text is ignored. mProgressDialog must already exist, since only
        // hideLoadding checks it for null.
        if(!mProgressDialog.isShowing() && getActivity() != null &&!getActivity().isFinishing()){
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoadding() {
        if(mProgressDialog != null && mProgressDialog.isShowing() && getActivity() != null){
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void toActivity(Class cls, Bundle bundle) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void toActivityForResult(Class cls, Bundle bundle, int flag) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) intent.putExtras(bundle);
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult with flag as the request code.
        startActivityForResult(intent, flag);
    }

    @Override
    public void moveToNext() {
    }

    public void refresh() {
    }

    public void scrollToTop() {
    }

    @Override
    public void showNetErr(String err) {
        String tip = getStringFromResoure(R.string.network_err);
        // Falls back to the network_err string when err is null or empty.
        showMsg(TextUtils.isEmpty(err) ? tip : err);
    }

    public void showDataWrong() {
        showMsg(getStringFromResoure(R.string.data_wrong));
    }

    /**
     * These helpers need onCreate to have run, because mUiHandler is created there.
     */
    protected void sendEmptyUiMessage(int what) {
        mUiHandler.sendEmptyMessage(what);
    }

    protected void sendUiMessage(Message msg) {
        mUiHandler.sendMessage(msg);
    }

    protected void sendEmptyUiMessageDelayed(int what, long delayMillis) {
        mUiHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    protected void sendUiMessageDelayed(Message msg, long delayMillis) {
        mUiHandler.sendMessageDelayed(msg, delayMillis);
    }

    public void onLayzeLoad() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true marks every message as handled, so the Handler does not run its own
        // handleMessage.
        handlerMessage(msg);
        return true;
    }

    public void handlerMessage(Message msg) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndependentTitle() {
        return null;
    }

    public int getTitleDrawble() {
        return 0;
    }

    public int getRightBtn1Res() {
        return 0;
    }

    public int getRightBtn2Res() {
        return 0;
    }

    /**
     * Does nothing while the fragment is detached.
     */
    public void runOnUiThread(Runnable runnable) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(runnable);
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Overrides Fragment.getContext to return the host activity, or null when detached.
     */
    public Context getContext() {
        return getActivity();
    }

    /**
     * Makes the field focusable and focuses it before asking the input method to show the soft
     * keyboard for it.
     */
    public void showInput(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
    }
}

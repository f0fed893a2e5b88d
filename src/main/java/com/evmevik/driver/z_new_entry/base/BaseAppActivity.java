/*
 * Base activity that fills in BaseAbstractActivity's setup hooks. initNet applies the immersive
 * status bar and sets up the global ImageLoader. afterLayout binds ButterKnife views, sets the
 * context fields and creates the progress dialog, so the IBase loading methods only show anything
 * after it has run. onDestroy unregisters from EventBus and unbinds the views. Resume and pause
 * keep a visibility flag.
 */
package com.evmevik.driver.z_new_entry.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evmevik.driver.util.DisplayUtil;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.widget.AppProgressDialog;
import com.evmevik.driver.widget.ChooseDialog;
import com.evmevik.driver.z_new_entry.AppConstant;
import com.gyf.immersionbar.ImmersionBar;
import com.callerex.oklib.view.ImmersedStatusbarUtils;
import com.callerex.oklib.view.base.BaseAbstractActivity;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.youth.xframe.widget.XToast;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAppActivity extends BaseAbstractActivity implements IBase {
    /**
     * Uses the runtime subclass's name, so each screen logs under its own tag.
     */
    public final String TAG = getClass().getSimpleName();
    private Unbinder unbinder;
    protected boolean hasUnbind = false;
    protected Context mContext;
    /**
     * Both context and mContext are set to this in afterLayout and are null before it runs.
     */
    public Context context;

    protected AppProgressDialog mProgressDialog;
    protected DisplayImageOptions mOpt;

    @Override
    protected void initVariable() {

    }


    @Override
    protected void initNet() {
        ImmersionBar.with(this).init();
        // Runs each time an activity runs initNet, and passes the application context so the image
        // loader does not hold the activity.
        initImageLoader(getApplicationContext());
    }

    @Override
    protected int initLayoutId() {
        // Default layout id; subclasses are expected to override it.
        return 0;
    }
    @Override
    protected void beforeLayout() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {

    }
    @Override
    protected void afterLayout() {
        context=this;
        mContext = this;
        // The Unbinder is kept for onDestroy. hasUnbind tells subclasses whether the bound views
        // are still valid.
        unbinder = ButterKnife.bind(this);
        hasUnbind = false;
        ImmersedStatusbarUtils.initAfterSetContentView(this, null);
        // The dialog only exists from this point on. showLoadding checks for null, so calls made
        // earlier do nothing.
        mProgressDialog = new AppProgressDialog(this,true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        DisplayUtil.disabledDisplayDpiChange(getResources());
    }


    /**
     * 初始化图片加载器
     */

    public static void initImageLoader(Context context) {
        LogUtil.loge("app---------initImageLoader");
        // 获取当前内存
        LogUtil.loge("Heap Size", "Heap Size="
                + (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024) + "M");

        /**
         * 获取当前缓存内存大小 1、Measure how much memory your application is
         * using, and decide on an appropriate cache size. 2、没有固定的大小限制适合所有的应用程序。
         * 3、如果太小当缓存的图片不会超过上限，会使得频繁垃圾回收和增大性能延迟 4、如果太大,你application只剩下小块内存继续运行
         * 5、建议缓存过程中要考虑屏幕上的要显示数量及屏幕大小及不同的设备分辨率和密度和不同设计/页面，必要性保存一些图像在内存缓存里面立刻接它所需的图像,
         * 然后显示屏图像不会再磁盘缓存上
         */

        AppConstant.ImageLoadContant.MEMORYSIZE = (int) (Runtime.getRuntime().maxMemory() / 8);
        // MEMORYSIZE is one eighth of the maximum heap. For example, a 256 MB heap gives 33554432
        // bytes, which is logged as 32M and used for both the LRU memory cache and its size limit.
        LogUtil.loge("Heap Size", "Memory Size="
                + AppConstant.ImageLoadContant.MEMORYSIZE / 1024 / 1024 + "M");

        // 初始化 配置ImageLoaderConfiguration（全局配置）
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .threadPoolSize(5)
                .memoryCache(
                        new LruMemoryCache(
                                AppConstant.ImageLoadContant.MEMORYSIZE)) // 内存中保存
                .memoryCacheSize(AppConstant.ImageLoadContant.MEMORYSIZE)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .imageDecoder(new BaseImageDecoder(true)).discCache(
                        new UnlimitedDiskCache(new File(
                                "/sdcard/evmevik/images/"))) // 设置磁盘缓存路径
                .discCacheSize(100 * 1024 * 1024).denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO) // LIFO 后进先出
                .build();
        // The configuration uses 5 threads at lowered priority, MD5-named files in a fixed
        // directory on external storage, and LIFO order so the newest requests load first.
        ImageLoader.getInstance().init(config);


    }


    /**
     * Synchronized on the activity. It returns early once the activity is destroyed, and it logs
     * failures from show instead of throwing them. A null text is passed straight through to the
     * dialog.
     */
    private synchronized void showLoadding(String text){
        try {
            if (mProgressDialog != null) {
                if (isDestroyed()) {
                    return;
                }
                mProgressDialog.setLoadingText(text);
                mProgressDialog.show();
            }
        } catch (Exception e) {
            LogUtil.loge(TAG, "Failed to show loading dialog.", e);
        }
    }
    /**
     * The bundle is optional; when it is null the activity starts with no extras.
     */
    public  <T extends Activity> void toActivity(Class<T> cls, Bundle bundle) {
        Intent intent = new Intent(this,cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    private synchronized void dismissLoadding(){
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            LogUtil.loge(TAG, "Failed to dismiss loading", e);
        }
    }




    @Override
    public void showLoadingProgress() {
        // Shows the dialog with a null loading text.
        showLoadding(null);
    }

    @Override
    public void showLoadingProgress(String text) {
        showLoadding(text);
    }

    @Override
    public void dismissLoadingProgress() {
        dismissLoadding();
    }


    @Override
    public void showToast(String text) {
        XToast.normal(text);
    }




    //记录页面所处状态
    private boolean isVisible;
    @Override
    protected void onResume() {
        super.onResume();
        // True only between onResume and onPause.
        isVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    /**
     * Return is show in view
     *
     * @return
     */
    protected boolean isVisible() {
        return isVisible;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters even subclasses that never registered.
        EventBus.getDefault().unregister(this);
        hasUnbind = true;
        // Requires afterLayout to have run, since that is where unbinder is set.
        unbinder.unbind();
    }


    /**
     * Shows a retry dialog. Pressing sure checks the network again and, while it is still offline,
     * opens the same dialog again, so the user keeps seeing it until a connection exists. It reads
     * the context field set in afterLayout.
     */
    public void NewNetWork() {
        new ChooseDialog(this, "重试", "检测到您未开启网络连接，安代驾司机端必须使用网络连接，请开启后重试！") {
            @Override
            public void onSureButton() {

                if (!PhoneUtil.isNetworkAvailable(BaseAppActivity.this.context)) {
                    NewNetWork();

                }

            }

            @Override
            public void onLeftButton() {

            }

            @Override
            public void onRightButton() {

            }

        }.show();


    }






}

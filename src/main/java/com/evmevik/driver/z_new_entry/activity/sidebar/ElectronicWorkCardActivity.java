/*
 * Shows the driver's electronic work card from driver data kept by AppCacheManager, without making
 * a network request. initVariable reads the cached record and closes the screen when none is
 * found. initView then fills the avatar, name, number, experience, count, app version and a
 * locally drawn QR code.
 */
package com.evmevik.driver.z_new_entry.activity.sidebar;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.EncodingUtils;
import com.evmevik.driver.util.PhoneUtil;
import com.evmevik.driver.z_new_entry.AppCacheManager;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.DriverBean;
import com.evmevik.driver.z_new_entry.base.BaseAppActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.callerex.oklib.view.CommonToolBar;

public class ElectronicWorkCardActivity extends BaseAppActivity {


    CommonToolBar tbToolbar;
    ImageView cardAvatarImg;
    TextView cardNameTv;
    TextView cardSnTv;
    TextView cardExperienceTv;
    TextView cardNumberTv;
    ImageView cardQrCodeImg;
    TextView versionTv;
    private DriverBean driverData;

    @Override
    protected void initVariable() {
        // The card relies on data loaded earlier elsewhere; if the cache is empty, the driver is
        // asked to go back and refresh it from the home page.
        driverData = AppCacheManager.getDriverData();
        if (driverData == null) {
            showToast("获取数据失败,请回到首页刷新数据");
            finish();
        }

    }

    @Override
    protected void initView() {
        // finish() does not stop the remaining setup, so this check keeps the view code from
        // reading a null record.
        if (driverData == null) {
            return;
        }
        //头像
        Glide.with(this)
                .load(driverData.getPortrait())
                .apply(new RequestOptions()
                        .fitCenter())
                .into(cardAvatarImg);
        versionTv.setText(PhoneUtil.getVersionName(this));

        cardNumberTv.setText(driverData.getDesignated_count());

        cardNameTv.setText(driverData.getReally_name());
        cardSnTv.setText("编号：" + driverData.getDriver_sn());
        cardExperienceTv.setText(driverData.getDrive_year());
        //二维码
        Bitmap bitmap = EncodingUtils.createQRCode(driverData.getWxcard_qrcode(), 200, 200, null);
        cardQrCodeImg.setImageBitmap(bitmap);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        tbToolbar
                .setImmerseState(this, true)
                .setNavIcon(R.drawable.icon_new_back)
                .setNavigationListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setCenterTitle("电子工卡", 20, com.ysr.citypicker.R.color.white);

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_electronic_work_card;
    }
}

/*
 * Shows nearby drivers in a ListView, one list_driver_item row per NearDriverBean. addDataList
 * appends beans to the adapter's single list and refreshes the view. getView inflates a row only
 * when no recycled view is offered, and caches that row's child views in a ViewHolder stored in
 * the view's tag. It then calls processData, which reads the same list by position and fills the
 * row: a circular portrait, the name, a coloured status, the distance in km or metres, the order
 * count, the driving years and a level badge.
 */
package com.evmevik.driver.z_new_entry.activity.main_map.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.GlideCircleTransform;
import com.evmevik.driver.z_new_entry.activity.main_map.bean.NearDriverBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/***
 *@描述  查看周边车辆适配器
 ***/

public class LvNearDriverAdapter extends BaseAdapter {

    /**
     * Only backing store for rows. addDataList appends and never clears, so repeated calls
     * accumulate rows. getDataList hands out this same live list, and changes made through it
     * reach the screen only after notifyDataSetChanged.
     */
    private List<NearDriverBean> list = new ArrayList<>();

    /**
     * A null argument is ignored. Otherwise the new beans go after the existing ones and the
     * ListView is told to redraw.
     */
    public void addDataList(List<NearDriverBean> list) {
        if (null == list)
            return;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<NearDriverBean> getDataList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NearDriverBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means nothing can be recycled, so a row is inflated with attachToRoot false,
        // leaving the ListView to attach it. Its children are looked up once and kept in the tag;
        // recycled rows take the holder straight from the tag.
        if(null == view){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_driver_item,viewGroup,false);
            holder =  new ViewHolder();
            holder.dv_photo = (ImageView) view.findViewById(R.id.dv_photo);
            holder.driver_name = (TextView) view.findViewById(R.id.driver_name);
            holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
            holder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            holder.tv_number = (TextView) view.findViewById(R.id.tv_number);
            holder.tv_year = (TextView) view.findViewById(R.id.tv_year);


            holder.driver_list_grade_rl1 = (RelativeLayout) view.findViewById(R.id.driver_list_grade_rl1);
            holder.driver_list_grade_rl2 = (RelativeLayout) view.findViewById(R.id.driver_list_grade_rl2);
            holder.driver_list_ratingBar2 = (ImageView) view.findViewById(R.id.driver_list_ratingBar2);
            holder.driver_list_grade_tv2 = (TextView) view.findViewById(R.id.driver_list_grade_tv2);
            holder.driver_list_grade_tv1 = (TextView) view.findViewById(R.id.driver_list_grade_tv1);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Binding runs on both paths, so a recycled row has every field overwritten with position
        // i's data.
        holder.processData(i);
        return view;
    }

    /**
     * Inner (non-static) so processData can read the adapter's list directly.
     */
    private class ViewHolder{

        private RelativeLayout driver_list_grade_rl1;

        private RelativeLayout driver_list_grade_rl2;

        private ImageView driver_list_ratingBar2;

        private TextView driver_list_grade_tv1;

        private TextView driver_list_grade_tv2;


        private ImageView dv_photo;
        private TextView driver_name,tv_status,tv_distance,tv_number,tv_year;
        /**
         * Used only for distances over 1, so the integer part is never empty; it always prints two
         * decimals, e.g. 3.5 becomes "3.50".
         */
        DecimalFormat df1 = new DecimalFormat("#.00");
        /***
         * 设置数据
         * @param position
         */
        private void processData(int position) {
            NearDriverBean bean = list.get(position);
            // Loads the portrait URL with the logo as placeholder, crops it to a circle and caches
            // the transformed result on disk.
            Glide.with(dv_photo.getContext()).load(bean.getPortrait()).apply(new
                    RequestOptions().placeholder(R.drawable.logo).transform(new GlideCircleTransform(dv_photo.getContext())).
                    diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(dv_photo);
            driver_name.setText(bean.getName());
            // "2" shows blue "空闲" (free) and "1" shows "服务中" (in service). Any other value,
            // including "" (which getStatus returns for null), shows "下班" (off duty).
            if(bean.getStatus().equals("2")){
                tv_status.setText(Html.fromHtml("<font color='#0972ce'><strong>空闲</strong></font>"));
            }else if(bean.getStatus().equals("1")){
                tv_status.setText(Html.fromHtml("<font color='#fd908e'><strong>服务中</strong></font>"));
            }else {
                tv_status.setText(Html.fromHtml("<font color='#F86867'><strong>下班</strong></font>"));
            }
            // getDistance returns "0" for null, so the empty branch is reached only by an empty
            // string. A non-numeric distance throws inside the try, which swallows it, and
            // tv_distance keeps whatever text the row showed before.
            try {
                if(!TextUtils.isEmpty(bean.getDistance())){
                    double dis = Double.parseDouble(bean.getDistance());
                    // Above 1 the value is printed in km, e.g. "2.3" becomes "2.30公里". Otherwise
                    // it is scaled by 1000 and rounded to metres, e.g. "0.4567" becomes 457 "米".
                    if(dis>1.0){
                        tv_distance.setText(Html.fromHtml("距离:" + "<font color='#f6831e'>" + df1.format(Double.parseDouble(bean.getDistance())) + "公里</font>"));
                    }else {
                        tv_distance.setText(Html.fromHtml("距离:" + "<font color='#f6831e'>" + Math.round(Double.parseDouble(bean.getDistance())*1000) + "米</font>"));
                    }
                }else {
                    tv_distance.setText(Html.fromHtml("距离:" + "<font color='#f6831e'>" + 0 + "米</font>"));
                }
            }catch (Exception e){

            }

            tv_number.setText(Html.fromHtml("代驾:" + "<font color='#f6831e'>" + bean.getDesignated_count() + "次"));
            tv_year.setText(Html.fromHtml("驾龄:" + "<font color='#f6831e'>" + bean.getDriving_years() + "年"));
            // The bean defaults a null level to "1". A non-numeric level throws
            // NumberFormatException here, outside the try, and it leaves getView.
            int grade = Integer.parseInt(bean.getDriver_level());
            // Below 16 the second badge layout is shown with a tier icon: 1–5 icon 1, 6–10 icon 2,
            // 11–15 icon 3. For example grade 7 gives icon 2 and "LV 7". A grade of 0 or less
            // matches no tier, so icon and text keep their previous values.
            if(grade < 16){
                driver_list_grade_rl1.setVisibility(View.INVISIBLE);
                driver_list_grade_rl2.setVisibility(View.VISIBLE);
                if (grade>=1 && grade<6){
                    driver_list_ratingBar2.setImageResource(R.drawable.icon_driver_grade_1);
                    driver_list_grade_tv2.setText(new StringBuffer().append("LV ").append(grade));
                }else if (grade>=6 && grade<11){
                    driver_list_ratingBar2.setImageResource(R.drawable.icon_driver_grade_2);
                    driver_list_grade_tv2.setText(new StringBuffer().append("LV ").append(grade));
                }else if (grade>=11 && grade<16){
                    driver_list_ratingBar2.setImageResource(R.drawable.icon_driver_grade_3);
                    driver_list_grade_tv2.setText(new StringBuffer().append("LV ").append(grade));
                }
            }else {
                // From 16 up the first layout is shown, with no space after "LV", e.g. "LV16".
                driver_list_grade_rl1.setVisibility(View.VISIBLE);
                driver_list_grade_rl2.setVisibility(View.INVISIBLE);
                driver_list_grade_tv1.setText(new StringBuffer().append("LV").append(grade));
            }
        }
    }
}

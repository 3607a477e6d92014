/*
 * Fills a RecyclerView with search-result cards, one per entry in the doctors list. Each card's
 * role id decides which views show: which distance and heart count views, a sex and native-place
 * line, and the bottom row. The chosen views are then filled with name, profession, distance and
 * hospital, department or skill text. Clicks go through the adapter itself: onCreateViewHolder
 * registers it on each card, onBindViewHolder stores the row position as the card's tag, and
 * onClick passes that tag to the callback.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SearchMatchDoctorData;
import com.sylevo.cp365.callback.RecyclerItemClickCallBack;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

public class SearchMatchDoctorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements View.OnClickListener {

    private Context context;
    private ArrayList<SearchMatchDoctorData.RetListEntity> doctors;
    private RecyclerItemClickCallBack clickListener;
    private String searchType = "0";
    /**
     * Read only for role "001", where the value 2 hides the second-row distance view and any other
     * value shows it.
     */
    private int displayMode = 0;

    public SearchMatchDoctorAdapter(Context context, String searchType, int displayMode, ArrayList<SearchMatchDoctorData.RetListEntity> doctors, RecyclerItemClickCallBack clickListener) {
        this.context = context;
        this.searchType = searchType;
        this.doctors = doctors;
        this.clickListener = clickListener;
        this.displayMode = displayMode;
    }

    /**
     * 转换获取的距离   大于1000 转化为km
     * 例如： 1234 转化为 1.2km
     */
    private static String formatDistance(int distance) {
        // The result is truncated, not rounded: 1234 gives km=1 and tenths=12%10=2, so "1.2km";
        // 2050 gives tenths=20%10=0, so "2km"; 1999 gives "1.9km"; 999 stays "999m".
        String distanceStr;
        if (distance >= 1000) {//如果大于1000m 以km显示
            int km = (distance / 1000);
            int tenths = (distance / 100) % 10;
            distanceStr = (tenths == 0) ? (km + "km") : (km + "." + tenths + "km");
        } else {
            distanceStr = distance + "m";
        }
        return distanceStr;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size also decides which row is treated as the last in
        // onBindViewHolder.
        return doctors.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_search_match_layout, parent, false);
        // All cards share one listener, the adapter, so the clicked row is identified only by the
        // tag set during binding.
        view.setOnClickListener(this);
        return new MacthDoctorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MacthDoctorViewHolder viewHolder = (MacthDoctorViewHolder) holder;
        SearchMatchDoctorData.RetListEntity doctor = doctors.get(position);
        // The tag is reset on every bind because holders are recycled across positions; onClick
        // hands this boxed position to the callback.
        viewHolder.itemView.setTag(position);

        // getRoleId must not return null or this throws. Role "001" uses the second-row views,
        // "003" keeps only the second heart count and hides both distances and the bottom row, and
        // any other role uses the first-row distance and heart views. priceTv is hidden in all
        // three branches, although its text is still set further down.
        if(doctor.getRoleId().equals("001")){
            viewHolder.distanceTv.setVisibility(View.GONE);
            viewHolder.priceTv.setVisibility(View.GONE);
            viewHolder.loveTv.setVisibility(View.GONE);
            viewHolder.distanceTv_Two.setVisibility(View.VISIBLE);
            viewHolder.loveTv_Two.setVisibility(View.VISIBLE);
            viewHolder.greedTv_Two.setVisibility(View.VISIBLE);
            viewHolder.bottomLl.setVisibility(View.VISIBLE);

            // Forces the distance view both ways so a recycled holder does not keep the state from
            // an earlier row.
            if(displayMode == 2){
                viewHolder.distanceTv_Two.setVisibility(View.GONE);
            }else {
                viewHolder.distanceTv_Two.setVisibility(View.VISIBLE);
            }
        }else if(doctor.getRoleId().equals("003")){
            viewHolder.priceTv.setVisibility(View.GONE);
            viewHolder.distanceTv_Two.setVisibility(View.GONE);
            viewHolder.loveTv_Two.setVisibility(View.VISIBLE);
            viewHolder.loveTv.setVisibility(View.GONE);
            viewHolder.distanceTv.setVisibility(View.GONE);
            viewHolder.greedTv_Two.setVisibility(View.GONE);
            viewHolder.bottomLl.setVisibility(View.GONE);

        }else{
            viewHolder.distanceTv.setVisibility(View.VISIBLE);
            viewHolder.priceTv.setVisibility(View.GONE);
            viewHolder.loveTv.setVisibility(View.VISIBLE);
            viewHolder.distanceTv_Two.setVisibility(View.GONE);
            viewHolder.loveTv_Two.setVisibility(View.GONE);
            viewHolder.greedTv_Two.setVisibility(View.GONE);

            viewHolder.bottomLl.setVisibility(View.VISIBLE);
        }


        // Roles 004 to 006 replace greedTv with a sex/age line and a native-place/experience line.
        // Sex "0" gives 男 and any other value, empty included, gives 女. An age of "-1" or an empty
        // age is left out, so sex "0" with age "35" gives "男  35岁".
        if(doctor.getRoleId().equals("004") ||
                doctor.getRoleId().equals("005") ||
                doctor.getRoleId().equals("006")){
            viewHolder.greedTv.setVisibility(View.GONE);
            viewHolder.sexTv.setVisibility(View.VISIBLE);
            viewHolder.nativeplaceTv.setVisibility(View.VISIBLE);
            StringBuilder sexBuilder = new StringBuilder();
            if(!TextUtils.isEmpty(doctor.getSex()) && doctor.getSex().equals("0")){
                sexBuilder.append("男");
            }else{
                sexBuilder.append("女");
            }
            if (!TextUtils.isEmpty(doctor.getAge()) && !doctor.getAge().equals("-1")) {
                sexBuilder.append("  " + doctor.getAge() + "岁");
            }

            StringBuilder nativeplaceBuilder = new StringBuilder();
            if(!TextUtils.isEmpty(doctor.getNativeplace())){
                nativeplaceBuilder.append(doctor.getNativeplace());
            }
            if(!TextUtils.isEmpty(doctor.getExperience())){
                nativeplaceBuilder.append("  " + doctor.getExperience() + "年经验");
            }
            viewHolder.sexTv.setText(sexBuilder.toString());
            viewHolder.nativeplaceTv.setText(nativeplaceBuilder.toString());
        }else{
            viewHolder.greedTv.setVisibility(View.VISIBLE);
            viewHolder.sexTv.setVisibility(View.GONE);
            viewHolder.nativeplaceTv.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the divider's space between cards, while GONE removes it under the final
        // row.
        if(position  == doctors.size()-1){
            viewHolder.bottomView.setVisibility(View.GONE);
        }else{
            viewHolder.bottomView.setVisibility(View.INVISIBLE);
        }


        // greedTv shows the hospital for role 002, the skilled symptom for 003, and the department
        // otherwise. Only 002 puts the 上门费 prefix on the price.
        if(doctor.getRoleId().equals("002")){
            viewHolder.greedTv.setText(doctor.getHospital());
            viewHolder.priceTv.setText("上门费"+doctor.getPrice()+"元");
        }else if(doctor.getRoleId().equals("003")){
            viewHolder.greedTv.setText(doctor.getSkilledSymptom());
            viewHolder.priceTv.setText(doctor.getPrice()+"元");
        }else{
            viewHolder.greedTv.setText(doctor.getDepartment());
            viewHolder.priceTv.setText(doctor.getPrice()+"元");
        }

        viewHolder.nameTv.setText("" + doctor.getNurserName());
        viewHolder.typeTv.setText("" + doctor.getProfessionName());
        viewHolder.loveTv.setText(doctor.getHeartNum());
        // A negative distance is treated as offline. Both distance views get text even though at
        // most one of them is visible for a given role.
        if (doctor.getDistance() < 0) {
            viewHolder.distanceTv_Two.setText("不在线");
            viewHolder.distanceTv.setText("不在线");
        } else {
            viewHolder.distanceTv_Two.setText(formatDistance(doctor.getDistance()));
            viewHolder.distanceTv.setText(formatDistance(doctor.getDistance()));
        }

        viewHolder.greedTv_Two.setText("擅长: "+ doctor.getSkilledSymptom());
        viewHolder.loveTv_Two.setText(doctor.getHeartNum());
        // The check mark is always hidden in this list.
        viewHolder.checkedTextView.setVisibility(View.GONE);
        GlideUtil.loadImage(viewHolder.itemView.getContext(), doctor.getUserhead_img(),
                viewHolder.headImg, R.drawable.icon_intell_doctor_default);


    }

    @Override
    public void onClick(View view) {
        // A null callback silently ignores clicks. The tag passed on is the position as of the
        // card's last bind.
        if (clickListener != null) {
            clickListener.onItemClick(view.getTag());
        }
    }

    /**
     * 匹配医师列表 ViewHolder
     */
    public class MacthDoctorViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.doctor_details_img_head)
        CircleImageView headImg;
        @Bind(R.id.doctor_details_tv_name)
        TextView nameTv;
        @Bind(R.id.doctor_details_tv_type)
        TextView typeTv;
        @Bind(R.id.doctor_details_checktv)
        CheckedTextView checkedTextView;
        @Bind(R.id.doctor_details_tv_greed)
        TextView greedTv;
        @Bind(R.id.doctor_details_tv_price)
        TextView priceTv;
        @Bind(R.id.doctor_details_tv_local)
        TextView nativeplaceTv;
        @Bind(R.id.doctor_details_tv_sex)
        TextView sexTv;
        @Bind(R.id.doctor_details_tv_distance)
        TextView distanceTv;
        @Bind(R.id.doctor_tv_distance_two)
        TextView distanceTv_Two;

        @Bind(R.id.click_ll)
        LinearLayout bottomClick;
        @Bind(R.id.doctor_details_tv_headzan)
        TextView loveTv;

        @Bind(R.id.doctor_details_ll_middle_bottom)
        LinearLayout bottomLl;

        @Bind(R.id.doctor_tv_headzan_two)
        TextView loveTv_Two;
        @Bind(R.id.doctor_tv_greed_two)
        TextView greedTv_Two;

        @Bind(R.id.bottom_view)
        TextView bottomView;
        public MacthDoctorViewHolder(View itemView) {
            super(itemView);
            // Fills every @Bind field from itemView. It must run before onBindViewHolder touches
            // those views.
            ButterKnife.bind(this, itemView);
        }
    }

}

/*
 * Builds one section per service item, each with a title and a horizontal nested list of doctor
 * cards. Only code "002" shows a header row, and tapping it opens SearchMatchDoctorActivity with
 * the item's role and service codes and the app's current coordinates. Tapping a doctor card
 * builds an intent with BaseHomePageActivity.newIntent for that doctor. The nested adapter is an
 * inner class, so it reads the outer context and width, and width, when non-zero, fixes each
 * card's width. Row taps on a whole section are forwarded to the outer MyClickListener with the
 * row position.
 */
package com.sylevo.cp365.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.VisitDoorIndexData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.ui.activity.BaseHomePageActivity;
import com.sylevo.cp365.ui.activity.SearchMatchDoctorActivity;
import com.sylevo.cp365.util.GlideUtil;

import java.util.List;

public class ServiceTypeRecyclerAdapter extends RecyclerView.Adapter {

    private List<VisitDoorIndexData.ServiceItem> serviceItems;
    private MyClickListener clickListener;
    /**
     * Total width used to size doctor cards; 0 leaves the card layout's own width.
     */
    private int width;
    Context context;

    public ServiceTypeRecyclerAdapter(Context context,int width, List<VisitDoorIndexData.ServiceItem> serviceItems, MyClickListener clickListener) {
        this.context = context;
        this.serviceItems = serviceItems;
        this.clickListener = clickListener;
        this.width = width;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context, and attachToRoot is false so RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_visitdoor_service_type, parent, false);
        return new ViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final VisitDoorIndexData.ServiceItem item = serviceItems.get(position);
        // getCode must be non-null. Only "002" gets a visible header row and a click handler.
        // Every other code clears the handler, because a recycled holder would otherwise keep the
        // listener of an earlier "002" section.
        if (item.getCode().equals("002")) {
            viewHolder.idLl.setVisibility(View.VISIBLE);
            viewHolder.serviceTypeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String roleCode = item.getRole_code();
                    String content = item.getService_code();

                    // The coordinates are read from CaiboApp when the tap happens, not when the
                    // row was bound. The profession, service-A code and department extras are sent
                    // as empty strings.
                    Intent intent = new Intent(viewHolder.itemView.getContext(), SearchMatchDoctorActivity.class);
                    intent.putExtra("searchmatch_type", "0");
                    intent.putExtra("KEY_FROMWHERE", 1);
                    intent.putExtra("roleId", roleCode);
                    intent.putExtra("professionId","");
                    intent.putExtra("serviceCode", content);
                    intent.putExtra("serviceACode","");
                    intent.putExtra("department", "");
                    intent.putExtra("longtitude", CaiboApp.getInstance().longitude);
                    intent.putExtra("latitude", CaiboApp.getInstance().latitude);
                    intent.putExtra("sCode",item.getCode());
                    intent.putExtra("matchtitle",item.getName());
                    viewHolder.itemView.getContext().startActivity(intent);
                }
            });

        } else {
            viewHolder.idLl.setVisibility(View.GONE);
            viewHolder.serviceTypeLl.setOnClickListener(null);
        }
        // Reset on each bind because the empty-list branch below may have hidden the list in a
        // recycled holder.
        viewHolder.doctorRv.setVisibility(View.VISIBLE);
        String name = item.getName();
        viewHolder.typeNameTv.setText(name);

        // A new nested adapter and layout manager are created on every bind. A null or empty
        // doctor list hides the nested list instead.
        if (item.getList() != null && item.getList().size() > 0) {
            DoctorDeatilRecyclerAdapter adapter = new DoctorDeatilRecyclerAdapter(item.getList(), new MyClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes the same list handed to the nested adapter, and that
                    // adapter caps its count at 30, so it stays within the first 30 entries.
                    VisitDoorIndexData.DoctorInfo doctorInfo = item.getList().get(position);
                    // Passes the doctor's user id, role id, the constant 1, the doctor's distance
                    // string and the section's service code, then four empty strings. The section
                    // code is added afterwards as sCode.
                    Intent intent = BaseHomePageActivity.newIntent(context, doctorInfo.getUserId(),
                            doctorInfo.getRoleId(), 1, doctorInfo.getDistance(),item.getService_code(), "", "", "", "");
                    intent.putExtra("sCode",item.getCode());
                    context.startActivity(intent);
                }
            },item.getCode());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.doctorRv.setLayoutManager(linearLayoutManager);
            viewHolder.doctorRv.setAdapter(adapter);
        } else {
            viewHolder.doctorRv.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return serviceItems.size();
    }


    /**
     * A tap on the whole row reports getPosition() to the outer MyClickListener. The "002" header
     * row has its own listener set in onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView typeNameTv;

        private RecyclerView doctorRv;

        private LinearLayout idLl;

        private LinearLayout serviceTypeLl;

        private MyClickListener clickListener;

        public ViewHolder(View itemView, MyClickListener clickListener) {
            super(itemView);
            typeNameTv = (TextView) itemView.findViewById(R.id.service_type_tv_type_name);
            doctorRv = (RecyclerView) itemView.findViewById(R.id.service_type_rv_selectdoctor);
            idLl = (LinearLayout) itemView.findViewById(R.id.item_visitdoor_ll_id);
            serviceTypeLl = (LinearLayout) itemView.findViewById(R.id.item_visitdoor_service_type_ll);

            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (clickListener != null) {
                clickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * A non-static inner class, so it shares the outer adapter's context for inflating and
     * resources, and width for sizing cards.
     */
    class DoctorDeatilRecyclerAdapter extends RecyclerView.Adapter {

        private List<VisitDoorIndexData.DoctorInfo> doctors;
        private MyClickListener clickListener;

        private String code;

        public DoctorDeatilRecyclerAdapter(List<VisitDoorIndexData.DoctorInfo> doctors, MyClickListener clickListener, String code) {
            this.doctors = doctors;
            this.clickListener = clickListener;
            this.code = code;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With a null parent the root element's layout_ attributes are dropped; RecyclerView
            // supplies default layout params when it adds the view.
            View view = LayoutInflater.from(context).inflate(R.layout.item_doctor_detail, null);
            return new DViewHolder(view, clickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DViewHolder viewHolder = (DViewHolder) holder;

            VisitDoorIndexData.DoctorInfo doctorInfo = doctors.get(position);
            viewHolder.nameTv.setText(doctorInfo.getNurserName());
            // An empty state counts as "0". Only "1" shows the offline icon and dims the texts; any
            // other state resets that styling, since a card is reused while scrolling.
            String state = !TextUtils.isEmpty(doctorInfo.getState()) ? doctorInfo.getState() : "0";
            if ("1".equals(state)) {
                viewHolder.offlineIv.setVisibility(View.VISIBLE);
                viewHolder.headImg.setBackgroundColor(Color.parseColor("#FFFFFF"));
                // This is View.setAlpha(float), whose range is 0 to 1, so the values 50 and 255
                // both exceed 1.
                viewHolder.headImg.setAlpha(50);
                viewHolder.typeTv.setTextColor(context.getResources().getColor(R.color.text_all_black50));
                viewHolder.distanceTv.setTextColor(context.getResources().getColor(R.color.text_all_black50));
                viewHolder.personsTv.setTextColor(context.getResources().getColor(R.color.text_all_black50));
            } else {
                viewHolder.offlineIv.setVisibility(View.GONE);
                viewHolder.headImg.setBackgroundColor(Color.TRANSPARENT);
                viewHolder.headImg.setAlpha(255);
                viewHolder.typeTv.setTextColor(context.getResources().getColor(R.color.text_all_grey));
                viewHolder.distanceTv.setTextColor(context.getResources().getColor(R.color.text_all_grey));
                viewHolder.personsTv.setTextColor(context.getResources().getColor(R.color.text_all_grey));
            }
            String roleId = doctorInfo.getRoleId();
            // getRoleId must be non-null. Roles 004 to 006 show sex/age and years of experience
            // and hide the type and distance views. Other roles hide sex and show the skilled
            // symptom in experienceTv next to the type view. Sex "0" gives 男 and anything else
            // gives 女, and an age of "-1" or an empty age is omitted.
            if (roleId.equals("004") || roleId.equals("005") || roleId.equals("006")) {
                viewHolder.sexTv.setVisibility(View.VISIBLE);
                viewHolder.experienceTv.setVisibility(View.VISIBLE);
                viewHolder.typeTv.setVisibility(View.GONE);
                viewHolder.distanceTv.setVisibility(View.GONE);
                StringBuilder sexBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(doctorInfo.getSex()) && doctorInfo.getSex().equals("0")) {
                    sexBuilder.append("男");
                } else {
                    sexBuilder.append("女");
                }
                if (!TextUtils.isEmpty(doctorInfo.getAge()) && !doctorInfo.getAge().equals("-1")) {
                    sexBuilder.append("  " + doctorInfo.getAge() + "岁");
                }
                viewHolder.sexTv.setText(sexBuilder.toString());
                viewHolder.experienceTv.setText(doctorInfo.getExperience() + "年经验");
            } else {
                viewHolder.sexTv.setVisibility(View.GONE);
                viewHolder.experienceTv.setVisibility(View.VISIBLE);
                viewHolder.experienceTv.setText(doctorInfo.getSkilledSymptom());
                viewHolder.experienceTv.setVisibility(View.VISIBLE);
                viewHolder.typeTv.setVisibility(View.VISIBLE);
            }
            // Set for every role, even when the branch above has hidden the view.
            viewHolder.typeTv.setText(doctorInfo.getDepartment());

            // An empty distance or exactly "0" hides the distance view. Only role "002" swaps
            // experienceTv for distanceTv when a distance is present.
            if (!TextUtils.isEmpty(doctorInfo.getDistance()) && !doctorInfo.getDistance().equals("0")) {
                if (roleId.equals("002")) {
                    viewHolder.experienceTv.setVisibility(View.GONE);
                    viewHolder.distanceTv.setVisibility(View.VISIBLE);
                    String distanceStr = doctorInfo.getDistance();
                    // The decimal part is dropped before parsing, so "1534.8" becomes 1534. A
                    // non-numeric string makes Long.parseLong throw NumberFormatException.
                    if (distanceStr.contains(".")) {
                        distanceStr = distanceStr.split("\\.")[0];
                    }
                    long distance = Long.parseLong(distanceStr);

                    String distanceData;
                    // Uses the same truncating rule as formatDistance in SearchMatchDoctorAdapter:
                    // 1534 gives km=1 and tenths=15%10=5, so "1.5km"; 3000 gives "3km"; 850 gives
                    // "850m".
                    if (distance >= 1000) {//如果大于1000m 以km显示
                        long km = (distance / 1000);
                        long tenths = (distance / 100) % 10;
                        distanceData = (tenths == 0) ? (km + "km") : (km + "." + tenths + "km");
                    } else {
                        distanceData = distance + "m";
                    }
                    viewHolder.distanceTv.setText(distanceData);
                }
            } else {
                viewHolder.distanceTv.setVisibility(View.GONE);
            }
            viewHolder.personsTv.setText(doctorInfo.getSubscribeSize() + "人预约过");

            // Loads the head image with GlideUtil, passing the default doctor icon drawable.
            GlideUtil.loadImage(context, doctorInfo.getUserhead_img(),
                    viewHolder.headImg, R.drawable.icon_intell_doctor_default);
        }

        @Override
        public int getItemCount() {
            // Shows at most 30 cards: a list of 45 shows 30, and a list of 12 shows 12.
            return doctors.size()<30?doctors.size():30;
        }

        class DViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView nameTv;
            private TextView typeTv;
            private TextView distanceTv;
            private TextView sexTv;
            private TextView experienceTv;
            private TextView personsTv;
            private ImageView offlineIv;
            private CircleImageView headImg;
            private LinearLayout rootLl;
            private MyClickListener clickListener;

            public DViewHolder(View itemView, MyClickListener listener) {
                super(itemView);
                nameTv = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctorname);
                typeTv = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctortype);
                distanceTv = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctor_distance);
                sexTv = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctorsex);
                experienceTv = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctorexperice);
                personsTv = (TextView) itemView.findViewById(R.id.doctor_detail_tv_doctor_persons);
                offlineIv = (ImageView) itemView.findViewById(R.id.iv_doctor_offline);
                rootLl = (LinearLayout) itemView.findViewById(R.id.ll_root);
                headImg = (CircleImageView) itemView.findViewById(R.id.doctor_detail_iv_userhead);
                // Integer division runs first: a width of 1080 gives 1080/7=154, then 154*2=308,
                // so about two-sevenths of the width. A width of 0 leaves the layout's own width.
                // The cast requires rootLl's parent to be a LinearLayout.
                if (width != 0) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rootLl.getLayoutParams();
                    lp.width = width / 7 * 2;
                    rootLl.setLayoutParams(lp);
                }
                clickListener = listener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // getPosition() is the index the outer handler uses to look up the doctor in the
                // section's list.
                if (clickListener != null) {
                    clickListener.onItemClick(v, getPosition());
                }
            }
        }
    }
}

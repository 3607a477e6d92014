/*
 * Shows either the user's saved service addresses or their patient records in one RecyclerView,
 * picked by the addressType extra: 99 selects the address path and 999 the patient path, and any
 * other value leaves the list empty and shows no menu. onResume reloads the chosen list from
 * mAppClient into addressList or patientList, and the inner adapter reads whichever list matches
 * addressType. Tapping a row puts the chosen entry into the activity result and then asks the
 * server to make it the default, finishing on success. Swipe-open rows expose a delete button that
 * calls back into onItemDelete, which deletes on the server and reloads. Pressing back also
 * returns the current default entry as the result.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AddressData;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.callback.IonSlidingViewClickListener;
import com.sylevo.cp365.customview.MTextView;
import com.sylevo.cp365.customview.SlidingButtonView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.recyclerutil.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 服务地址 / 患者信息列表
 */
public class MyAddressListActivity extends BaseActivity implements MKOfflineMapListener,IonSlidingViewClickListener {


  @Bind(R.id.include_recyclerview)
  RecyclerView includeRecyclerview;
  @Bind(R.id.choosetitle_rl)
  RelativeLayout titleRl;
  @Bind(R.id.insertaddress_btn)
  Button insertBtn;

  /**
   * Read once in onCreate from "KEY_TYPE" and compared with 99 or 999 in every branch below, so it
   * must not change while the activity is shown.
   */
  private int addressType;
  /**
   * Builds an intent for any list mode; the caller passes 99 or 999 to get a list shown.
   */
  public static Intent newIntent(Context context, int addressType) {
    Intent mIntent = new Intent(context, MyAddressListActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("KEY_TYPE", addressType);
    mIntent.putExtras(bundle);
    return mIntent;
  }
  /**
   * When true, tapping a patient updates that patient on the server and finishes without setting a
   * result, and the default check mark is never shown.
   */
  boolean fromHomeDt = false;
  /**
   * Always opens the patient list (type 999) with fromHomeDt set.
   */
  public static Intent newIntentFromHome(Context context) {
    Intent mIntent = new Intent(context, MyAddressListActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("KEY_TYPE", 999);
    bundle.putBoolean("KEY_FROMHOMEDT", true);
    mIntent.putExtras(bundle);
    return mIntent;
  }
    MyAddressAdapter adapter;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_myaddresslist);
    ButterKnife.bind(this);
    // Fails if no account is signed in, because getCurrentAccount() is dereferenced with no null
    // check.
    userId = CaiboApp.getInstance().getCurrentAccount().userId;
    Bundle bundle = getIntent().getExtras();
    // getExtras() is assumed to be non-null, which holds for intents built by newIntent or
    // newIntentFromHome.
    addressType = bundle.getInt("KEY_TYPE");
    if(getIntent().hasExtra("KEY_FROMHOMEDT")){
      fromHomeDt = getIntent().getBooleanExtra("KEY_FROMHOMEDT", false);
    }

    // The adapter gets this activity as its context, and its constructor casts that context to
    // IonSlidingViewClickListener, which this class implements.
    this.adapter = new MyAddressAdapter(context);
    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
    includeRecyclerview.setLayoutManager(mLinearLayoutManager);
    includeRecyclerview.setAdapter(adapter);
    // The divider decoration is built with this activity and the value 5.
    includeRecyclerview.addItemDecoration(new DividerDecoration(this, 5));

    getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });


  }

  /**
   * Field initialisers run before onCreate, so this is already set when onCreate passes it to the
   * adapter.
   */
  Context context = MyAddressListActivity.this;
  /**
   * Both lists start empty so getItemCount can return 0 before the first load comes back.
   */
  List<AddressData.DataEntity> addressList = new ArrayList<>();
  List<PatientListData.DataEntity> patientList = new ArrayList<>();

  /**
   * Only types 99 and 999 get an add menu; any other type shows only what the parent class adds.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    if(addressType == 99){
      getMenuInflater().inflate(R.menu.menu_add, menu);
    }else if(addressType == 999){
      getMenuInflater().inflate(R.menu.menu_patient_add, menu);
    }

    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Any selected item starts the add screen for the current mode, with "add" and six empty
   * strings.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if(addressType == 99){
      startActivity(
          InsertAddressActivity.newIntent(context, "add", "", "", "", "", "", ""));
    }else if(addressType == 999){
      startActivity(PatientInformationSetActivity.newIntent(context, "add", "", "", "", "", "", ""));
    }
    return super.onOptionsItemSelected(item);
  }
  String userId = "";

  /**
   * Reloading on every resume makes the list pick up entries added, edited or deleted on the
   * insert and edit screens started from here.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if(addressType == 99){
      loadAddresses();
      getSupportActionBar().setTitle("服务地址");
    }else if(addressType == 999){
      getSupportActionBar().setTitle("患者信息");
      loadPatients();
    }

  }

  /**
   * On code "0000" with a non-null list, the server list replaces addressList; the adapter is
   * refreshed on any "0000" reply, and other codes are ignored with no message.
   */
  final void loadAddresses(){
    bindObservable(mAppClient.getAddressList(CaiboApp.getInstance().getCurrentAccount().userId), new Action1() {
      @Override
      public void call(Object o) {
        AddressData data = (AddressData) o;
        if (data.getCode().equals("0000")) {
          if(data.getData() != null && data.getData().size() >= 0){
            addressList = data.getData();
          }
          adapter.notifyDataSetChanged();
        }
      }
    }, new ErrorAction(this));
  }
  /**
   * Same flow as loadAddresses, but the refresh runs only when a non-null list arrives, and a
   * non-"0000" code shows the server message as a toast.
   */
  final void loadPatients(){
    bindObservable(mAppClient.getPatientList(CaiboApp.getInstance().getCurrentAccount().userId), new Action1() {
      @Override
      public void call(Object o) {
        PatientListData data = (PatientListData) o;
        if (data.getCode().equals("0000")) {
          if(data.getData() != null && data.getData().size() >= 0){
            patientList = data.getData();
            adapter.notifyDataSetChanged();
          }
        } else {
          showToast(data.getMessage());
        }
      }
    }, new ErrorAction(this));
  }

  /**
   * Finishes on any reply, whatever its code, so the result set just before this call is what the
   * caller gets.
   */
  private void setDefaultAddress(String addressId){
    bindObservable(mAppClient.setDefaultAddress(addressId, userId), new Action1() {
      @Override
      public void call(Object resultData) {
        finish();
      }
    }, new ErrorAction(context));
  }

  private void setDefaultPatient(String patientId){
    bindObservable(mAppClient.setDefaultPatient(patientId, userId), new Action1() {
      @Override
      public void call(Object resultData) {
        finish();
      }
    }, new ErrorAction(context));
  }

  /**
   * Draws both the address and the patient rows from one item layout, choosing fields by
   * addressType, and tracks the one swipe-open row in mMenu.
   */
  class MyAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
      implements SlidingButtonView.IonSlidingButtonListener{
    /**
     * Holds the row whose slide menu is open, or null; while it is set, a tap on a row content
     * area only closes that menu.
     */
    private SlidingButtonView mMenu = null;
    Context context;
    public LayoutInflater inflater;
    IonSlidingViewClickListener clickListener;
    public MyAddressAdapter(Context context) {
      this.context = context;
      this.inflater = LayoutInflater.from(context);
      this.clickListener = (IonSlidingViewClickListener) context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(MyAddressListActivity.this).inflate(R.layout.item_insertaddress, parent,false);
      return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,final int position) {
      final AddressViewHolder addressHolder = (AddressViewHolder) holder;
      ViewGroup.LayoutParams lp = addressHolder.rl_content.getLayoutParams();
      // Sets the content area to the full screen width before the branch chooses which fields to
      // fill.
      lp.width = CaiboApp.getScreenWidth(context);
      if(addressType == 99){
        final AddressData.DataEntity entity = addressList.get(position);
        addressHolder.addressTv.setMText(entity.getADDRESS() + entity.getDOORPLATE()+"");
        addressHolder.sexTv.setVisibility(View.GONE);
        addressHolder.ageTv.setVisibility(View.GONE);
        addressHolder.tv_name.setVisibility(View.GONE);
        addressHolder.tv_relation.setVisibility(View.GONE);
        // Any ISDEFAULT value other than "0" shows the check mark.
        if(entity.getISDEFAULT().equals("0")){
          addressHolder.view_checked.setVisibility(View.GONE);

        }else {
          addressHolder.view_checked.setVisibility(View.VISIBLE);
        }



        ViewGroup.LayoutParams lp1 = addressHolder.rl_content.getLayoutParams();
        lp1.width = CaiboApp.getScreenWidth(context);
        addressHolder.rl_content.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (hasOpenedMenu()) {
              closeOpenedMenu();
            } else {
              Intent intent = new Intent();
              Bundle bundle = new Bundle();
              bundle.putBoolean("isempty",false);
              bundle.putString("address",entity.getADDRESS() + entity.getDOORPLATE());
              bundle.putString("id",entity.getID() + "");
              bundle.putString("LATITUDE",entity.getLATITUDE() + "");
              bundle.putString("LONGITUDE",entity.getLONGITUDE() + "");


              // For an address with at least two spaces, the text after the first space up to one
              // character before the second space is searched as a city name. Example: "P QRS T"
              // has spaces at 1 and 5, so substring(2, 4) gives "QR".
              String address = entity.getADDRESS();
              if(address != null && address.indexOf(' ') != -1){
                int firstSpace = address.indexOf(' ');
                int lastSpace = address.indexOf(' ',firstSpace+1);
                if(lastSpace != -1){
                  String giveAddr = address.substring(firstSpace+1,lastSpace-1);
                  // A fresh offline map is made for each tap and destroyed after the search; when
                  // a city matches, the cityID of the first record is sent as CITYCODE, and
                  // otherwise CITYCODE is left out.
                  MKOfflineMap offlineMap = new MKOfflineMap();
                  offlineMap.init(MyAddressListActivity.this);
                  ArrayList<MKOLSearchRecord> records = offlineMap.searchCity(giveAddr);
                  if(records != null && records.size() >0){
                    MKOLSearchRecord mkolSearchRecord = offlineMap.searchCity(giveAddr).get(0);
                    bundle.putString("CITYCODE",mkolSearchRecord.cityID + "");
                  }
                  offlineMap.destroy();

                }
              }
              intent.putExtras(bundle);
              // The caller receives it when this activity finishes.
              setResult(RESULT_OK,intent);
              // The default is set on the server after the result is stored; setDefaultAddress
              // then finishes the activity.
              setDefaultAddress(entity.getID() + "");
            }
          }
        });
        addressHolder.editIv.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Opens the editor in "edit" mode with this entry's id, door plate, address, user
            // name, gender and phone.
            Intent toEdit = InsertAddressActivity.newIntent(context,"edit",""+entity.getID(),entity.getDOORPLATE(),entity.getADDRESS(),entity.getUSER_NAME(),entity.getGENDER(),entity.getPHONE());
            startActivity(toEdit);
          }
        });

      }else if(addressType == 999){
        final PatientListData.DataEntity entity = patientList.get(position);
        addressHolder.sexTv.setVisibility(View.VISIBLE);
        addressHolder.ageTv.setVisibility(View.VISIBLE);
        addressHolder.tv_relation.setVisibility(View.VISIBLE);
        addressHolder.tv_name.setVisibility(View.VISIBLE);
        addressHolder.addressTv.setVisibility(View.GONE);
        addressHolder.tv_relation.setText(entity.getRELATIONSHIP());
        addressHolder.ageTv.setText(entity.getAGE()+"");
        // SEX "1" maps to one label and any other value to the other.
        addressHolder.sexTv.setText(entity.getSEX().equals("1")?"女":"男");
        addressHolder.tv_name.setText(entity.getREAL_NAME());
        // On the home-entry path no patient is ever marked as default.
        if(!fromHomeDt && !entity.getISDEFAULT().equals("0")){
          addressHolder.view_checked.setVisibility(View.VISIBLE);

        }else {
          addressHolder.view_checked.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams lp1 = addressHolder.rl_content.getLayoutParams();
        lp1.width = CaiboApp.getScreenWidth(context);
        addressHolder.rl_content.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (hasOpenedMenu()) {
              closeOpenedMenu();
            } else {
              // Normal path: return the patient's details as the result and set it as default,
              // finishing once the server replies.
              if(!fromHomeDt){
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isempty",false);
                bundle.putString("patientSex",entity.getSEX().equals("1")?"女":"男");
                bundle.putString("patientAge",entity.getAGE() + "");
                bundle.putString("patientRelation",entity.getRELATIONSHIP());
                bundle.putString("archives_number",entity.getID() + "");
                bundle.putString("patientName",entity.getREAL_NAME());
                bundle.putString("patientIdCard",entity.getIDCARD_NO());
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                setDefaultPatient(entity.getID());
              }else {
                String patientId = entity.getID();
                // Sends updatePatient with every field empty except the patient id, then finishes
                // only on code "0000"; any other code toasts the message and keeps the list open.
                bindObservable(mAppClient.updatePatient("", "", "", "", "", "", "", "", "", patientId, ""),new Action1() {
                  @Override
                  public void call(Object resultData) {
                    BaseData data = (BaseData) resultData;
                    if (data.getCode().equals("0000")) {
                      showToast("设置默认就诊人成功");
                      finish();
                    } else {
                      showToast(data.getMessage());
                    }
                  }
                },new ErrorAction(context));
              }
            }
          }
        });
        addressHolder.editIv.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // SEX and AGE are passed to the editor as strings.
            Intent toEdit = PatientInformationSetActivity.newIntent(context,"edit",""+entity.getID(),entity.getREAL_NAME(),entity.getIDCARD_NO(),""+entity.getSEX(),""+entity.getAGE(),entity.getRELATIONSHIP());
            startActivity(toEdit);
          }
        });
      }

      addressHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // getLayoutPosition gives the row's current position, and onItemDelete uses it as an
          // index into the list for the current mode.
          clickListener.onItemDelete(addressHolder.getLayoutPosition());
          closeOpenedMenu();
        }
      });

    }

    @Override
    public int getItemCount() {
      // Any type other than 99 reports the patient list size.
      return MyAddressListActivity.this.addressType == 99 ? addressList.size():patientList.size();
    }
    /**
     * 关闭菜单
     */
    public void closeOpenedMenu() {
      mMenu.closeMenu();
      mMenu = null;
    }
    @Override
    public void onMenuIsOpen(View view) {
      // Called by a SlidingButtonView when its menu opens, recording it as the one open row.
      mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
      // When a touch starts or moves on a different row, the open menu is closed first, so at most
      // one row stays open.
      if (hasOpenedMenu() && mMenu != slidingButtonView) {
        closeOpenedMenu();
      }

    }
    /**
     * 是否有菜单打开
     */
    public Boolean hasOpenedMenu() {
      return mMenu != null;
    }

    /**
     * Binds the item layout's views; in the constructor the row's root view is cast to
     * SlidingButtonView, and this adapter is set as its listener for open and touch events.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {
      @Bind(R.id.address_tv)
      MTextView addressTv;
      @Bind(R.id.sex_tv)
      TextView sexTv;
      @Bind(R.id.age_tv)
      TextView ageTv;
      @Bind(R.id.relation_tv)
      TextView tv_relation;
      @Bind(R.id.checked_view)
      View view_checked;
      @Bind(R.id.checked_iv)
      ImageView iv_checked;
      @Bind(R.id.tv_delete)
      TextView tvDelete;
      @Bind(R.id.content_rl)
      RelativeLayout rl_content;
      @Bind(R.id.item_address_layout)
      RelativeLayout itemLayout;
      @Bind(R.id.edit_iv)
      ImageView editIv;
      @Bind(R.id.name_tv)
      TextView tv_name;
      public AddressViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ((SlidingButtonView) itemView).setSlidingButtonListener(MyAddressAdapter.this);
      }
  }
  }

  /**
   * Row taps are handled by listeners set in onBindViewHolder, so this callback has nothing to do.
   */
  @Override
  public void onItemClick(int position) {

  }

  /**
   * The index refers to the list for the current mode, so it stays valid only while that list is
   * not replaced before this runs. On success the list is reloaded from the server, not edited in
   * place.
   */
  @Override
  public void onItemDelete(int position) {
    if(addressType == 99){
      bindObservable(mAppClient.deleteAddress(addressList.get(position).getID()+""), new Action1() {
        @Override
        public void call(Object resultData) {
          loadAddresses();
        }
      }, new ErrorAction(this));
    }else if(addressType == 999){
      bindObservable(mAppClient.deletePatient(patientList.get(position).getID()+""), new Action1() {
        @Override
        public void call(Object resultData) {
          loadPatients();
        }
      }, new ErrorAction(this));
    }
  }

  /**
   * Same targets as the options menu: the add screen for the current mode.
   */
  @OnClick(R.id.insertaddress_btn)
  void clickInsertAddBtn(){
    if(addressType == 99){
      startActivity(InsertAddressActivity.newIntent(context, "add", "", "", "", "", "", ""));
    }else if(addressType == 999){
      startActivity(PatientInformationSetActivity.newIntent(context, "add", "", "", "", "", "", ""));
    }
  }

  /**
   * Offline map state changes are not used here; map searches happen only in row taps and
   * onBackPressed.
   */
  @Override
  public void onGetOfflineMapState(int type, int state) {

  }

  /**
   * Sets the result before super.onBackPressed finishes the activity, so the caller gets the
   * current default entry. For addresses, only an ISDEFAULT of "1" counts; with no such entry no
   * result is set.
   */
  @Override
  public void onBackPressed() {
    if(addressType == 99){
      for(int i=0 ; i<addressList.size() ; i++){
        AddressData.DataEntity entity = addressList.get(i);
        if(entity.getISDEFAULT().equals("1")){

          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          String address = entity.getADDRESS() + entity.getDOORPLATE();
          bundle.putBoolean("isempty",false);
          bundle.putString("address",address);
          bundle.putString("id",entity.getID() + "");
          bundle.putString("LATITUDE",entity.getLATITUDE() + "");
          bundle.putString("LONGITUDE",entity.getLONGITUDE() + "");
          // Same city lookup as the row tap, using the address text together with the door plate.
          if(address.indexOf(' ') != -1){
            int firstSpace = address.indexOf(' ');
            int lastSpace = address.indexOf(' ',firstSpace+1);
            if(lastSpace != -1){
              String giveAddr = address.substring(firstSpace+1,lastSpace-1);
              MKOfflineMap offlineMap = new MKOfflineMap();
              offlineMap.init(this);
              ArrayList<MKOLSearchRecord> records = offlineMap.searchCity(giveAddr);
              if(records != null && records.size() >0){
                MKOLSearchRecord mkolSearchRecord = offlineMap.searchCity(giveAddr).get(0);
                bundle.putString("CITYCODE",mkolSearchRecord.cityID + "");
              }
              offlineMap.destroy();

            }
          }
          intent.putExtras(bundle);
          // The loop stops at the first default entry, so just one result is set.
          setResult(RESULT_OK,intent);
          break;
        }
      }
    }else if(addressType == 999){

      setDefaultPatientResult();
    }

    // Must run after setResult, because this call finishes the activity and fixes the result.
    super.onBackPressed();
  }

  /**
   * Returns the first patient whose ISDEFAULT is "1", with the same keys as a row tap. A non-empty
   * list with no default sets no result.
   */
  private void setDefaultPatientResult() {
    if(patientList.size() >0){
      for(int i=0 ; i<patientList.size() ; i++){
        PatientListData.DataEntity entity = patientList.get(i);
        if(entity.getISDEFAULT().equals("1")){

          Intent intent = new Intent();
          Bundle bundle = new Bundle();
          bundle.putBoolean("isempty",false);
          bundle.putString("patientSex",entity.getSEX().equals("1")?"女":"男");
          bundle.putString("patientAge",entity.getAGE() + "");
          bundle.putString("patientRelation",entity.getRELATIONSHIP());
          bundle.putString("archives_number",entity.getID() + "");
          bundle.putString("patientName",entity.getREAL_NAME());
          bundle.putString("patientIdCard",entity.getIDCARD_NO());
          intent.putExtras(bundle);
          setResult(RESULT_OK,intent);
          break;
        }
      }
    }else {
      // An empty patient list sends isempty=true with no patient fields, so the caller can tell no
      // patient exists.
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putBoolean("isempty",true);
      intent.putExtras(bundle);
      setResult(RESULT_OK,intent);
    }
  }
}

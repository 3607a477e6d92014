/*
 * Holds a paged list of listen entries fetched through AppClient and turns each server record into
 * a Parcelable Item. refresh reloads from page 1 and replaces the list, while loadMore asks for
 * the page after the current one and appends to it. Both report to the optional IGetDataCallback
 * from the subscription's success or error action, and both share the page counter and the items
 * list.
 */
package com.sylevo.cp365.viewModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.sylevo.cp365.caibodata.MGListenData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ListenListModel {
  public static class Item implements Parcelable {
    public String picUrl;
    public String title;
    public String playSize;
    public String videoUrl;
    public String listenId;
    public boolean purchased;
    public String price;

    /**
     * Fields are read in exactly the order writeToParcel writes them, so changing one side without
     * the other would shift every later field.
     */
    protected Item(Parcel in) {
      purchased = false;
      picUrl = in.readString();
      title = in.readString();
      playSize = in.readString();
      videoUrl = in.readString();
      listenId = in.readString();
      purchased = in.readByte() != 0;
      price = in.readString();
    }

    public Item(MGListenData.Item item)
    {
      purchased = false;
      picUrl = item.picUrl;
      title = item.title;
      playSize = item.playSize;
      videoUrl = item.videoUrl;
      listenId = item.listenId;
      // Any isBuy value other than "0" counts as purchased, so "1" gives true and "0" gives false.
      purchased = !item.isBuy.equals("0");
      price = item.price;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(picUrl);
      dest.writeString(title);
      dest.writeString(playSize);
      dest.writeString(videoUrl);
      dest.writeString(listenId);
      dest.writeByte((byte) (purchased ? 1 : 0));
      dest.writeString(price);
    }

    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
      public Item createFromParcel(Parcel source) {
        return new Item(source);
      }

      public Item[] newArray(int size) {
        return new Item[size];
      }
    };
  }
  List<Item> items = new ArrayList<>();
  int page = 1;
  private int pageSize = 10;


  public final void refresh(final Object objTag, final IGetDataCallback callback) {
    AppClient appclient = AppClient.getInstance();
    // page is set back to 1 before the request so that the request asks for the first page; on
    // success it is set again before the list is rebuilt.
    page = 1;
    appclient.subscribe(appclient.getListenList(""+page,""+pageSize),
            objTag, new Action1<MGListenData>() {
              public void call(final MGListenData data) {
                page = 1;
                // The list is cleared only inside the success action, so a failed refresh leaves
                // the previous items in place.
                items.clear();
                if (data.getData() != null && data.getData().size() > 0) {
                  for (int i = 0; i < data.getData().size(); i++) {
                    items.add(new Item(data.getData().get(i)));
                  }
                }
                if (callback != null) {
                  callback.onResult(EGetdataResult.RS_NOERROR, null);
                }
              }
            }, new ErrorAction(objTag) {
              public void call(Throwable throwable) {
                super.call(throwable);
                if (callback != null) {
                  callback.onResult(EGetdataResult.RS_SERVER_APPLICATON_ERROR, throwable);
                }
              }
            });

  }

  public final void loadMore(final Object objTag, final IGetDataCallback callback) {
    AppClient appclient = AppClient.getInstance();
    // The next page is requested as page + 1 while page itself is left unchanged until success;
    // from page 1 this sends "2", and a failure means the next call asks for the same page again.
    appclient.subscribe(appclient.getListenList("" + (page + 1), "" + pageSize), objTag, new Action1<MGListenData>() {

      public void call(final MGListenData data) {
        page++;
        if (data.getData() != null && data.getData().size() > 0) {
          for (int i = 0; i < data.getData().size(); i++) {
            items.add(new Item(data.getData().get(i)));
          }
        }
        if (callback != null)
          callback.onResult(EGetdataResult.RS_NOERROR, null);
      }
    }, new ErrorAction(objTag) {
      public void call(Throwable throwable) {
        super.call(throwable);
        if (callback != null) callback.onResult(EGetdataResult.RS_SERVER_APPLICATON_ERROR, throwable);
      }
    });
  }

  public final List<Item> getItems()
  {
    // Returns the live list that refresh and loadMore change, not a copy.
    return items;
  }

}

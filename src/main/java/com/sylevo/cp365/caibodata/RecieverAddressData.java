/*
 * A list answer that reuses AddressData.DataEntity for its items, read through getData; the list
 * is null if unset.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/** Same shape as AddressData. */
public class RecieverAddressData extends BaseData {
    private List<AddressData.DataEntity> data;

    public List<AddressData.DataEntity> getData() {
        return data;
    }
}

/*
 * Cart answer with a total price string and medicine items. Every item field is a string except
 * prescriptionFlag, an int that is 0 when absent.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class MGNetShoppingCartMedicineList extends BaseData {
    public String totalPrice;
    public List<MedicineItem> medicineList;

    public static class MedicineItem {
        public String name;
        public String num;
        public String standard;
        public String price;
        public String promotionPrice;
        public String icon;
        public String id;
        public int prescriptionFlag;
    }
}

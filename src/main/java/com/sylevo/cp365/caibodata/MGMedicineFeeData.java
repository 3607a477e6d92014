/*
 * Fee answer with five double amounts in data; any key missing from the JSON leaves 0.0.
 */
package com.sylevo.cp365.caibodata;

public class MGMedicineFeeData extends BaseData {
    public FeeInfo data;

    public static class FeeInfo {
        public double totalPrice;
        public double totalPriceOnly;
        public double transFee;
        public double originalTransFee;
        public double reducePrice;
    }
}

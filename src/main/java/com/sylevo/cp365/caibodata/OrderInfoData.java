/*
 * A serializable, mutable record of one booking as it is filled in: target and role, service and
 * sub-service, price and description, time window, location, patient and registration details,
 * four picture and four voice slots, departments, flags, insurance, city and amount. Every field
 * is a String, and each setter overwrites one field without checks, so a field holds the last
 * value written or null if never written. Nothing here computes or validates values, so callers
 * reading the record must cope with null or unexpected text in any field.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/** The booking being filled in, handed between screens. */
public class OrderInfoData implements Serializable {
    /**
     * The fixed serialVersionUID lets a serialized booking be read back while field changes stay
     * compatible; changing it breaks reading older serialized forms.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Target user, order type, pay status, check status, service end time, tool need, hospital,
     * doctor name and id, registration mobile, target city and city have getters only, so no
     * method of this class assigns them.
     */
    private String targetUserId;
    private String roleType;
    private String service;
    private String subService;
    private String orderType;
    /**
     * Price and amount are separate strings with separate setters; nothing here derives one from
     * the other or checks that either is numeric.
     */
    private String price;
    private String description;
    /**
     * The service window bounds are strings, and no ordering between start and end is checked.
     */
    private String serviceTimeStart;
    private String serviceTimeEnd;
    /**
     * Longitude and latitude are set one at a time, so one can be set while the other is still
     * null; the address is stored apart and is not checked against them.
     */
    private String longitude;
    private String latitude;
    private String address;
    private String payStatus;
    private String checkStatus;
    private String patientArchivesId;
    private String cityCode;
    private String professionCode;
    /**
     * Four fixed picture slots, each written by its own setter; a slot can be null while a later
     * one is filled, so readers should check every slot rather than stop at the first null.
     */
    private String picture1;
    private String picture2;
    private String picture3;
    private String picture4;
    /**
     * The voice slots behave like the picture slots: four independent strings, each with its own
     * getter and setter.
     */
    private String voice1;
    private String voice2;
    private String voice3;
    private String voice4;
    /**
     * times is kept as text, with no count check.
     */
    private String times;
    /**
     * depart1 and depart2 are two department choices stored independently of each other.
     */
    private String depart1;
    private String depart2;
    private String needTools;
    private String hasExperience;
    private String hospitalId;
    private String doctorName;
    private String doctorId;
    private String registrationName;
    /**
     * The registration name and ID card have setters, while the mobile number has only a getter.
     */
    private String registrationMobile;
    private String registrationIdCard;
    private String targetCityCode;
    /**
     * The tool, medicine and experience flags are strings rather than booleans, so their meaning
     * depends on the values callers write.
     */
    private String isHasTool;
    private String isHasMedicina;
    /**
     * insuranceType is free text, and nothing limits it to a set of values.
     */
    private String insuranceType;
    private String city;
    private String amount;

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getSubService() {
        return subService;
    }

    public void setSubService(String subService) {
        this.subService = subService;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getServiceTimeStart() {
        return serviceTimeStart;
    }

    public String getServiceTimeEnd() {
        return serviceTimeEnd;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getPatientArchivesId() {
        return patientArchivesId;
    }

    public void setPatientArchivesId(String patientArchivesId) {
        this.patientArchivesId = patientArchivesId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProfessionCode() {
        return professionCode;
    }

    public void setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
    }

    public String getPicture1() {
        return picture1;
    }

    public String getPicture2() {
        return picture2;
    }

    public String getPicture3() {
        return picture3;
    }

    public String getPicture4() {
        return picture4;
    }

    public String getVoice1() {
        return voice1;
    }

    public void setVoice1(String voice1) {
        this.voice1 = voice1;
    }

    public String getVoice2() {
        return voice2;
    }

    public void setVoice2(String voice2) {
        this.voice2 = voice2;
    }

    public String getVoice3() {
        return voice3;
    }

    public void setVoice3(String voice3) {
        this.voice3 = voice3;
    }

    public String getVoice4() {
        return voice4;
    }

    public void setVoice4(String voice4) {
        this.voice4 = voice4;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getDepart1() {
        return depart1;
    }

    public void setDepart1(String depart1) {
        this.depart1 = depart1;
    }

    public String getDepart2() {
        return depart2;
    }

    public void setDepart2(String depart2) {
        this.depart2 = depart2;
    }

    public String getNeedTools() {
        return needTools;
    }

    public String getHasExperience() {
        return hasExperience;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getRegistrationName() {
        return registrationName;
    }

    public void setRegistrationName(String registrationName) {
        this.registrationName = registrationName;
    }

    public String getRegistrationMobile() {
        return registrationMobile;
    }

    public String getRegistrationIdCard() {
        return registrationIdCard;
    }

    public void setRegistrationIdCard(String registrationIdCard) {
        this.registrationIdCard = registrationIdCard;
    }

    public String getTargetCityCode() {
        return targetCityCode;
    }

    public String getIsHasTool() {
        return isHasTool;
    }

    public String getIsHasMedicina() {
        return isHasMedicina;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getCity() {
        return city;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * These setters sit after the getters but behave the same way: each one overwrites a single
     * field with no check.
     */
    public void setServiceTimeStart(String serviceTimeStart) {
        this.serviceTimeStart = serviceTimeStart;
    }

    public void setHasExperience(String hasExperience) {
        this.hasExperience = hasExperience;
    }

    public void setIsHasTool(String isHasTool) {
        this.isHasTool = isHasTool;
    }

    public void setIsHasMedicina(String isHasMedicina) {
        this.isHasMedicina = isHasMedicina;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public void setPicture3(String picture3) {
        this.picture3 = picture3;
    }

    public void setPicture4(String picture4) {
        this.picture4 = picture4;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}

/*
 * Pairs each upload kind with two strings: getServiceName and getService both return the first,
 * and getServiceCode and getType both return the second, so both request styles read the same
 * pair.
 */
package com.sylevo.cp365.viewModel;

/**
 * What an upload is for. uploadPic sends the pair as serviceName/serviceCode (the head picture),
 * uploadFile as service/type (the recorded description of the illness).
 */
public enum UpLoadServiceEnmu {
    UPLOADPIC("headpic", "pic"),
    UPLOADMIAOSHUBINGQING("miaoshubingqing", "voice");

    private final String service;
    private final String type;

    UpLoadServiceEnmu(String service, String type) {
        this.service = service;
        this.type = type;
    }

    public String getServiceName() {
        return service;
    }

    public String getServiceCode() {
        return type;
    }

    public String getService() {
        return service;
    }

    public String getType() {
        return type;
    }
}

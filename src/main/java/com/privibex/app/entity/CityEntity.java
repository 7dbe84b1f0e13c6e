package com.privibex.app.entity;

import java.util.List;

/** A province, city or district of the region picker; city2 caches its loaded sub-levels. */
public class CityEntity {

    private String name;
    private String code;
    private List<CityEntity> city2;

    public CityEntity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CityEntity> getCity2() {
        return city2;
    }

    public void setCity2(List<CityEntity> city2) {
        this.city2 = city2;
    }
}

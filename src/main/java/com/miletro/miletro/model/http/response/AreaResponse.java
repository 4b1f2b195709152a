package com.miletro.miletro.model.http.response;

/**
 * The answer of getDistricts (AreaApis.getArea); no caller reads its fields.
 */
public class AreaResponse {
}

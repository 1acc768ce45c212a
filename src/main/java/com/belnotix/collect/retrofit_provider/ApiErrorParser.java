package com.belnotix.collect.retrofit_provider;

import com.belnotix.collect.Model.CommonResponceModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class ApiErrorParser {

    public static CommonResponceModel errorParser(Response<?> response){
        Converter<ResponseBody, CommonResponceModel> converter =
                ApiClient.getClient().responseBodyConverter(CommonResponceModel.class, new Annotation[0]);

        CommonResponceModel error;

        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            e.printStackTrace();
            return new CommonResponceModel();
        }

        return error;

    }
}

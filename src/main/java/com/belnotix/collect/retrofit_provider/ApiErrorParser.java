/*
 * Converts an unsuccessful Retrofit response's error body into a CommonResponseModel, using the
 * converter from ApiClient's Retrofit instance. If reading or parsing throws IOException, an empty
 * CommonResponseModel is returned instead of the exception.
 */
package com.belnotix.collect.retrofit_provider;

import com.belnotix.collect.Model.CommonResponseModel;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class ApiErrorParser {

    public static CommonResponseModel errorParser(Response<?> response){
        Converter<ResponseBody, CommonResponseModel> converter =
                ApiClient.getClient().responseBodyConverter(CommonResponseModel.class, new Annotation[0]);

        CommonResponseModel error;

        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            e.printStackTrace();
            return new CommonResponseModel();
        }

        return error;

    }
}

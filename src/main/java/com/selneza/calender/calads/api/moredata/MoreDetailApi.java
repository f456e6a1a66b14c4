/*
 * Declares one form-encoded POST to index.php, relative to the client's base URL, that sends
 * account_name and parses the reply into MoreAdsModel.
 */
package com.selneza.calender.calads.api.moredata;

import com.selneza.calender.calads.model.moredata.MoreAdsModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MoreDetailApi {
    @POST("index.php")
    @FormUrlEncoded
    Call<MoreAdsModel> getMoreAppList(@Field("account_name") String account_name);
}

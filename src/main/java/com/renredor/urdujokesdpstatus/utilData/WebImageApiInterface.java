/*
 * Declares Retrofit calls that POST form-encoded fields to an image web service and return Call
 * objects, which callers run with execute or enqueue to get an ImageResponse or CategoryResponse.
 */
package com.renredor.urdujokesdpstatus.utilData;

import com.renredor.urdujokesdpstatus.modelData.CategoryResponse;
import com.renredor.urdujokesdpstatus.modelData.ImageResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WebImageApiInterface {

  @FormUrlEncoded
  @POST("ApiImageData/getImages")
  Call<ImageResponse> GetAllThumbnailDetails (@Field("key") String key,
                                              @Field("type") String type,
                                              @Field("appid") String appid,
                                              @Field("page") Integer page
  );

  @FormUrlEncoded
  @POST("ApiImageData/getCategory")
  Call<CategoryResponse> GetCategory (@Field("key") String key,
                                       @Field("appid") String appid);

  /**
   * Posts to the same getImages path as GetAllThumbnailDetails but sends catid in place of appid,
   * so the server gets no app id in this request.
   */
  @FormUrlEncoded
  @POST("ApiImageData/getImages")
  Call<ImageResponse> GetCategoryWiseVideo (@Field("key") String key,
                                            @Field("type") String type,
                                            @Field("page") Integer page,
                                            @Field("catid") Integer catid);

}

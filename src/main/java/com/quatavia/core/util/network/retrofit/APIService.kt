/*
 * Declares the Retrofit endpoint contract the app uses to reach its backend: Retrofit turns each
 * annotated method into an HTTP request and converts the reply into the declared return type. An
 * endpoint is addressed in one of two ways: a {placeholder} path filled from a caller value or a
 * MyLinks default, or @Url, which takes a full or relative address at call time. Three calling
 * styles sit side by side: RxJava Single or Completable for reactive callers, suspend functions
 * for coroutines, and a plain Call for code that runs a request itself. Many defaults read
 * MySharedPref, so tokens, device id and client credentials are looked up anew on every call.
 */
package com.quatavia.core.util.network.retrofit

import android.net.Uri

import com.quatavia.core.enums.DrawerMenu
import com.quatavia.core.enums.MyLinks
import com.quatavia.core.model.Api
import com.quatavia.core.model.ErrorRequest
import com.quatavia.core.modules.auth.model.AccountInfo
import com.quatavia.core.modules.auth.model.AuthorizationResponse
import com.quatavia.core.modules.auth.model.RecoveryPass
import com.quatavia.core.modules.auth.model.SelectList
import com.quatavia.core.modules.auth.quiz.model.QuizModel
import com.quatavia.core.modules.detailListModule.model.DataDetailListModules
import com.quatavia.core.modules.detailUsers.DetailUsers
import com.quatavia.core.modules.dialogTextEditor.model.Data
import com.quatavia.core.modules.fileManager.model.DetailFolder
import com.quatavia.core.modules.fileManager.model.Folder
import com.quatavia.core.modules.fileManager.model.Items
import com.quatavia.core.modules.formNative.models.DataFormCoreCommand
import com.quatavia.core.modules.formNative.models.DataFormNative
import com.quatavia.core.modules.globalSearch.GlobalSearchModel
import com.quatavia.core.modules.kanban.model.DataKanban
import com.quatavia.core.modules.kanban.model.ItemSocket
import com.quatavia.core.modules.kanban.model.UpdateColumn
import com.quatavia.core.modules.listModule.model.AttachFiles
import com.quatavia.core.modules.listModule.model.DataList
import com.quatavia.core.modules.listModule.model.ItemsGroup
import com.quatavia.core.modules.listModule.model.SearchList
import com.quatavia.core.modules.listModule.viewHolders.OnUploadFile
import com.quatavia.core.modules.notificationFeed.pageNotification.domain.models.Filters
import com.quatavia.core.modules.notificationFeed.pageNotification.domain.models.ModelItemNotify
import com.quatavia.core.modules.notificationFeed.pageNotification.domain.models.ModelPageListNotify
import com.quatavia.core.modules.notificationFeed.rootNotifications.domain.model.NotificationsTab
import com.quatavia.core.modules.quickStart.model.QuickStarDetailModel
import com.quatavia.core.modules.settingsAccount.accessRights.models.DataSettingsModules
import com.quatavia.core.modules.settingsAccount.accessRights.models.ItemSettings
import com.quatavia.core.modules.settingsAccount.contactExport.model.ExportContacts
import com.quatavia.core.modules.settingsAccount.relatedServices.ModelRelativeData
import com.quatavia.core.modules.settingsAccount.settingPortal.confirm.PortalsData
import com.quatavia.core.modules.settingsAccount.settingsNotification.models.ModelSettingsNotification
import com.quatavia.core.modules.settingsBottomTabBar.NavigationData
import com.quatavia.core.modules.settingsBottomTabBar.SettingsData
import com.quatavia.core.modules.timeTaskReport.ModelTaskReportDetail
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.AddWidgets
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.GetListWidgetModules
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.GetModuleWidgets
import com.quatavia.core.modules.widowWidgets.adapter.widgetsItem.model.UpdateWidget
import com.quatavia.core.modules.widowWidgets.workTable.model.DataDashboard
import com.quatavia.core.modules.workspace.model.DataWorkspace
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Tag
import retrofit2.http.Url

/**
 * Holds no state; Retrofit's generated proxy implements it. Kotlin fills in default arguments at
 * the call site before the proxy runs, so Retrofit sees a value for each parameter.
 * Single<Response<T>> methods succeed for any HTTP status and leave the status check to the
 * caller. Suspend methods returning a bare body, bare Single<T> and Completable fail with an
 * HttpException when the status is not 2xx.
 */
interface APIService {

    @POST("{getAppData}")
    @FormUrlEncoded
    fun getAppData(
        @Field("fcm_token") fcmToken: String? = MySharedPref.getString(MySharedKey.FIREBASE_TOKEN.code) ?: "",
        @Field("device_id") deviceId: String? = MySharedPref.getString(MySharedKey.DEVICE_ID.code) ?: "",
        @Field("has_custom_navigation_points") hasCustomNav: String? = MySharedPref.getStringUnique(MySharedKey.HasCustomNavigation.code) ?: "0",
        @Path("getAppData") url: String? = MyLinks.ApiLinks.GetAppData.link
    ): Single<Response<JsonObject>>

    /**
     * Same request as getAppData for coroutine callers. It returns the Response, so the status
     * code stays visible instead of a non-2xx reply throwing.
     */
    @POST("{getAppData}")
    @FormUrlEncoded
    suspend fun getAppDataScope(
        @Field("fcm_token") fcmToken: String? = MySharedPref.getString(MySharedKey.FIREBASE_TOKEN.code) ?: "",
        @Field("device_id") deviceId: String? = MySharedPref.getString(MySharedKey.DEVICE_ID.code) ?: "",
        @Field("has_custom_navigation_points") hasCustomNav: String? = MySharedPref.getStringUnique(MySharedKey.HasCustomNavigation.code) ?: "0",
        @Path("getAppData") url: String? = MyLinks.ApiLinks.GetAppData.link
    ): Response<JsonObject>

    /**
     * Generic form POST whose target path comes entirely from the caller. The data map becomes the
     * form body, and an empty map sends an empty form. The reply is parsed as ModelItemNotify.
     */
    @POST("{action}")
    @FormUrlEncoded
    fun actionSuccessError(
        @FieldMap data: Map<String, String> = emptyMap(),
        @Path("action") url: String
    ): Single<Response<ModelItemNotify>>

    /**
     * Like actionSuccessError, but params go into the query string while data goes into the body,
     * so one call carries both.
     */
    @POST("{action}")
    @FormUrlEncoded
    fun actionLists(
        @FieldMap data: Map<String, String> = emptyMap(),
        @Path("action") url: String,
        @QueryMap params: Map<String, String> = emptyMap()
    ): Single<Response<ItemsGroup>>

    /**
     * getComment and getNotificationAwesomeList post to the same placeholder shape and differ only
     * in the model the reply is parsed into. The caller's url decides which endpoint is hit.
     */
    @POST("{notificationList}")
    @FormUrlEncoded
    fun getComment(@Path("notificationList") url: String, @FieldMap data: Map<String, String> = emptyMap()): Single<Response<ModelItemNotify>>

    @POST("{notificationList}")
    @FormUrlEncoded
    fun getNotificationAwesomeList(@Path("notificationList") url: String, @FieldMap data: Map<String, String> = emptyMap()): Single<Response<ModelPageListNotify>>

    /**
     * Not form-encoded and has no body parameter, so Retrofit sends the POST with an empty body.
     */
    @POST("{notificationList}")
    fun getNotificationTabs(@Path("notificationList") url: String): Single<Response<NotificationsTab>>

    @POST
    @FormUrlEncoded
    fun requestFileManager(@Url url: String, @FieldMap params: Map<String, String>): Single<Response<Items>>

    /**
     * Returns the reply as a raw String and leaves parsing to the caller.
     */
    @POST
    @FormUrlEncoded
    fun getInfoItemFileManager(@Url url: String, @FieldMap params: Map<String, String>): Single<Response<String>>

    @POST
    @FormUrlEncoded
    fun getFolder(@Url url: String, @FieldMap params: Map<String, String>): Single<Response<Folder>>

    @POST
    @FormUrlEncoded
    fun getDetail(@Url url: String, @FieldMap params: Map<String, String>): Single<Response<DetailFolder>>

    /**
     * Like getInfoItemFileManager, the folder list comes back as unparsed text.
     */
    @POST
    @FormUrlEncoded
    fun getListFolders(@Url url: String, @FieldMap params: Map<String, String>): Single<Response<String>>

    /**
     * The reply is a JSON array parsed into a list of Items, whereas requestFileManager expects a
     * single Items object.
     */
    @POST
    @FormUrlEncoded
    fun getListSearchFileManager(@Url url: String, @FieldMap params: Map<String, String>): Single<Response<List<Items>>>

    /**
     * Coroutine login. Unlike fcm_token, the client code, client secret and device id have no ?:
     * fallback, so when a preference is absent Retrofit leaves that field out of the body. The
     * TypeRequest tag rides on the OkHttp request, where an interceptor can read it with
     * request.tag(TypeRequest::class.java). The parsed body is returned directly, so a non-2xx
     * status throws HttpException.
     */
    @POST("{accountAuthorization}")
    @FormUrlEncoded
    suspend fun accountAuthorization(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("oauth_client_code") clientApp: String? = MySharedPref.getString(MySharedKey.ClientId.code),
        @Field("oauth_client_secret") clientSecret: String? = MySharedPref.getString(MySharedKey.ClientSecret.code),
        @Field("fcm_token") fcmToken: String? = MySharedPref.getString(MySharedKey.FIREBASE_TOKEN.code) ?: "",
        @Field("device_id") deviceId: String? = MySharedPref.getString(MySharedKey.DEVICE_ID.code),
        @Tag isRest: TypeRequest = TypeRequest.REST,
        @Path("accountAuthorization") url: String = MyLinks.ApiLinks.Login.link
    ): AuthorizationResponse

    @POST
    @FormUrlEncoded
    suspend fun googleSignIn(
        @Field("email") email: String?,
        @Field("credential") credential: String?,
        @Field("first_name") firstName: String?,
        @Field("last_name") lastName: String?,
        @Url host: String,
        @Field("oauth_client_code") clientApp: String? = MySharedPref.getString(MySharedKey.ClientId.code),
        @Field("oauth_client_secret") clientSecret: String? = MySharedPref.getString(MySharedKey.ClientSecret.code),
        @Field("fcm_token") fcmToken: String? = MySharedPref.getString(MySharedKey.FIREBASE_TOKEN.code) ?: "",
        @Field("device_id") deviceId: String? = MySharedPref.getString(MySharedKey.DEVICE_ID.code),
        @Tag isRest: TypeRequest = TypeRequest.REST
    ): AuthorizationResponse

    /**
     * No field default has a fallback, so logging out with, for example, no stored auth token
     * sends the request without auth_token. As a Completable it discards the body and signals
     * success only on a 2xx status.
     */
    @POST("{logout}")
    @FormUrlEncoded
    fun logoutAccount(
        @Field("user_id") userId: String? = MySharedPref.getString(MySharedKey.UserId.code),
        @Field("fcm_token") fcmToken: String? = MySharedPref.getString(MySharedKey.FIREBASE_TOKEN.code),
        @Field("auth_token") authToken: String? = MySharedPref.getString(MySharedKey.AuthToken.code),
        @Field("oauth_access_token_uuid") token_uuid: String? = MySharedPref.getJti(),
        @Path("logout") url: String = MyLinks.ApiLinks.LogoutUser.link
    ): Completable

    /**
     * getAccountInfo and getAccountInfoScope hit the same GET address. The Scope variant is the
     * suspend form and also returns the Response rather than throwing on error statuses.
     */
    @GET("{accountInfo}")
    fun getAccountInfo(@Path("accountInfo") url: String = MyLinks.ApiLinks.AccountInfo.link): Single<Response<AccountInfo>>

    @GET("{accountInfo}")
    suspend fun getAccountInfoScope(@Path("accountInfo") url: String = MyLinks.ApiLinks.AccountInfo.link): Response<AccountInfo>

    /**
     * GET with no query parameters, so the address alone selects the filters.
     */
    @GET("{getFilter}")
    fun getFilterNotification(
        @Path("getFilter")
        url: String = MyLinks.ApiLinks.NotificationGetFilter.link
    ): Single<Response<List<Filters>>>

    /**
     * Same form-POST shape as actionSuccessError, with the reply parsed into ModelRelativeData.
     */
    @POST("{setRelatedServiceDelete}")
    @FormUrlEncoded
    fun relatedService(@FieldMap data: Map<String, String> = emptyMap(), @Path("setRelatedServiceDelete") url: String): Single<Response<ModelRelativeData>>

    /**
     * The two placeholders are joined with nothing between them, so the id lands directly after
     * the link text: url "detail" with id "42" becomes the relative path detail42. id defaults to
     * "0" when omitted. A null for either placeholder makes Retrofit throw before sending.
     */
    @GET("{getUserDetail}{id}")
    fun getUserDetail(
        @Path("id") id: String? = "0",
        @Path("getUserDetail") url: String = MyLinks.ApiLinks.NewDetailUser.link
    ):
            Single<Response<DetailUsers>>

    /**
     * The reply is kept as an untyped JsonElement, so callers inspect whatever structure comes
     * back.
     */
    @POST("{actionDashboard}")
    @FormUrlEncoded
    fun actionDashboard(@FieldMap params: Map<String, String>? = emptyMap(), @Path("actionDashboard") url: String?):
            Single<Response<JsonElement>>

    @POST()
    fun uploadFile(
        @Url url: String?,
        @Body files: RequestBody,
        @Tag progressCallback: BehaviorSubject<Int>,
        @Tag listener: OnUploadFile
    ): Single<Response<AttachFiles>>

    @POST()
    fun getPikerList(@Url url: Uri?, @QueryMap params: Map<String, String>):
            Single<Response<String>>

    /**
     * The most general form POST: any address, any fields, and a raw String reply.
     */
    @POST()
    @FormUrlEncoded
    fun request(@Url url: String?, @FieldMap params: Map<String, String> = emptyMap()):
            Single<Response<String>>

    /**
     * getApiDetailsItem is overloaded on String and Uri. Kotlin picks the overload from the static
     * argument type, and both produce the same request and model.
     */
    @POST()
    fun getApiDetailsItem(@Url url: String?):
            Single<Response<DataDetailListModules>>

    @POST()
    fun getApiDetailsItem(@Url url: Uri?):
            Single<Response<DataDetailListModules>>

    /**
     * Same request shape as getPikerList, but the reply is parsed into DataList.
     */
    @POST()
    fun getApiList(@Url url: Uri?, @QueryMap params: Map<String, String>):
            Single<Response<DataList>>

    @POST
    fun requestPart(@Url url: String?, @Body data: MultipartBody): Single<Response<String>>

    /**
     * Address-only POST with an empty body, whose reply is parsed as DetailUsers.
     */
    @POST()
    fun getApiListCommand(@Url url: Uri?):
            Single<Response<DetailUsers>>

    @POST()
    @FormUrlEncoded
    suspend fun createAccount(
        @Field("code") code: String?,
        @Header("X-Acloud-Creating-Product-Code") products: String? = null,
        @FieldMap quiz: Map<String, String> = emptyMap(),
        @Url host: String
    ): AuthorizationResponse

    /**
     * Rx counterpart of createAccount. No Response wrapper is kept, so a non-2xx reply arrives as
     * an error on the Single.
     */
    @POST()
    @FormUrlEncoded
    fun singleCreateAccount(
        @Field("code") code: String?,
        @Header("X-Acloud-Creating-Product-Code") products: String? = null,
        @FieldMap quiz: Map<String, String> = emptyMap(),
        @Url host: String
    ):
            Single<AuthorizationResponse>

    /**
     * Form variant of actionForm. As in getUserDetail, the id is glued directly after the url
     * text.
     */
    @POST("{url}{id}")
    @FormUrlEncoded
    fun actionForm(
        @Path("url") url: String?,
        @Path("id") id: String?,
        @FieldMap params: Map<String, String> = emptyMap()
    ):
            Single<Response<DataFormNative>>

    /**
     * Multipart variant, overloaded on the body type. The body is sent as given, and a null body
     * or url makes Retrofit throw.
     */
    @POST("{url}")
    fun actionForm(@Body data: MultipartBody?, @Path("url") url: String?):
            Single<Response<DataFormNative>>

    /**
     * Registration by email. Unlike createAccount it returns the Response, so the caller reads the
     * status itself. The null-header rule and the quiz map behave as in createAccount.
     */
    @FormUrlEncoded
    @POST()
    fun registration(
        @Header("X-Acloud-Creating-Product-Code") products: String? = null,
        @Field("email") email: String,
        @Field("oauth_client_code") clientApp: String? = MySharedPref.getString(MySharedKey.ClientId.code),
        @Field("oauth_client_secret") clientSecret: String? = MySharedPref.getString(MySharedKey.ClientSecret.code),
        @Url host: String, @FieldMap quiz: Map<String, String> = emptyMap()
    ):
            Single<Response<AuthorizationResponse>>


    /**
     * getConfigForm and getConfigFormGroup send identical requests and differ only in the model
     * the reply is parsed into.
     */
    @POST()
    @FormUrlEncoded
    fun getConfigForm(@Url url: String?, @FieldMap params: Map<String, String> = emptyMap()):
            Single<Response<DataFormNative>>

    @POST()
    @FormUrlEncoded
    fun getConfigFormGroup(@Url url: String?, @FieldMap params: Map<String, String> = emptyMap()):
            Single<Response<DataFormCoreCommand>>

    /**
     * Query-string search on a POST, so the body is empty.
     */
    @POST()
    fun getSearchList(@Url url: String?, @QueryMap params: Map<String, String>):
            Single<Response<SearchList>>

    /**
     * Password recovery by email, tagged as REST like the login calls, with the status left to the
     * caller.
     */
    @POST()
    @FormUrlEncoded
    fun recoveryPass(@Field("email") email: String, @Url host: String, @Tag isRest: TypeRequest = TypeRequest.REST):
            Single<Response<RecoveryPass>>

    /**
     * No body parameter, so the POST is empty and the optional product header is the only request
     * data besides the address. The suspend form throws on a non-2xx status.
     */
    @POST()
    suspend fun getQuizLink(
        @Header("X-Acloud-Creating-Product-Code") products: String? = null,
        @Url host: String,
        @Tag isRest: TypeRequest = TypeRequest.REST
    ): QuizModel

    /**
     * Rx twin of getQuizLink. Since the body is unwrapped, an error status errors the Single.
     */
    @POST()
    fun singleGetQuizLink(
        @Header("X-Acloud-Creating-Product-Code") products: String? = null,
        @Url host: String,
        @Tag isRest: TypeRequest = TypeRequest.REST
    ): Single<QuizModel>

    /**
     * Returns the raw JsonElement, so the caller decides how to read the validation result.
     */
    @POST()
    @FormUrlEncoded
    fun validateEmail(
        @Header("X-Acloud-Creating-Product-Code") products: String? = null,
        @Field("email") email: String,
        @Url host: String,
        @Tag isRest: TypeRequest = TypeRequest.REST
    ): Single<Response<JsonElement>>

    @POST("{createComment}")
    @Multipart
    fun createComment(
        @Part files: List<MultipartBody.Part> = emptyList(),
        @Part("data") data: Data,
        @Part("_params") params: String? = MySharedPref.getString(MySharedKey.ActivityInitParams.code),
        @Tag isRest: TypeRequest = TypeRequest.REST,
        @Path("createComment") url: String = MyLinks.ModuleRest.CreateComment.link
    ): Completable

    /**
     * Builds the same parts as createComment; only the default target link differs.
     */
    @POST("{updateComment}")
    @Multipart
    fun updateComment(
        @Part files: List<MultipartBody.Part> = emptyList(),
        @Part("data") data: Data,
        @Part("_params") params: String? = MySharedPref.getString(MySharedKey.ActivityInitParams.code),
        @Tag isRest: TypeRequest = TypeRequest.REST,
        @Path("updateComment") url: String = MyLinks.ModuleRest.UpdateComment.link
    ): Completable

    /**
     * Unlike uploadFile, takes a MultipartBody and carries only the listener tag. The reply is
     * kept as raw text.
     */
    @POST()
    fun uploadFileNew(
        @Url url: String?,
        @Body files: MultipartBody,
        @Tag listener: OnUploadFile
    ): Single<Response<String>>

    /**
     * The four kanban calls share this shape: a caller path, a form body and a query map, all
     * required. They differ only in the reply model.
     */
    @POST("{url}")
    @FormUrlEncoded
    fun requestKanbanCompletable(@Path("url") url: String, @FieldMap data: Map<String, String>, @QueryMap query: Map<String, String>): Single<Response<ErrorRequest>>

    @POST("{url}")
    @FormUrlEncoded
    fun updateColumn(
        @Path("url") url: String,
        @FieldMap data: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): Single<Response<UpdateColumn>>

    @POST("{url}")
    @FormUrlEncoded
    fun kanbanFastCreate(@Path("url") url: String, @FieldMap data: Map<String, String>, @QueryMap query: Map<String, String>): Single<Response<ItemSocket>>

    @POST("{url}")
    @FormUrlEncoded
    fun kanbanGetItems(@Path("url") url: String, @FieldMap data: Map<String, String>, @QueryMap query: Map<String, String>): Single<Response<ItemSocket>>

    /**
     * Address-only POST with an empty body.
     */
    @POST()
    fun getKanban(@Url url: String): Single<Response<DataKanban>>

    @POST()
    fun getDetailWorkspace(@Url url: String): Single<Response<DataWorkspace>>

    @POST()
    fun getListNavigation(@Url url: String): Single<Response<NavigationData>>

    /**
     * GET, so the filter travels only in the query string. The reply uses the same DataKanban
     * model as getKanban.
     */
    @GET()
    fun applyFilter(@Url url: String, @QueryMap query: Map<String, String>): Single<Response<DataKanban>>

    /**
     * Posts a message text into a thread. Completable completes on 2xx and errors otherwise, and
     * the body is discarded.
     */
    @POST()
    @FormUrlEncoded
    fun postRequestMessage(
        @Field("text") text: String,
        @Field("thread_id") threadID: String,
        @Url url: String,
        @Tag isRest: TypeRequest = TypeRequest.REST
    ): Completable

    /*
    Dashboard
    */

    @POST("{getDashboard}")
    fun getDashboard(@Path("getDashboard") url: String = MyLinks.ApiLinks.GetDashboards.link): Single<Response<DataDashboard>>

    /*
    Drawer
    */

    @GET("{settingsNotification}")
    fun getSettingsNotification(@Path("settingsNotification") url: String): Single<Response<ModelSettingsNotification>>

    @POST
    fun getOwnAccountsWithUsers(@Url url: String = MyLinks.ApiLinks.GetListAccountAndListUsers.link): Single<Response<PortalsData>>

    /**
     * getDetailTaskReport and getListQuickStart both POST an empty body to a caller path and
     * differ only in the reply model.
     */
    @POST("{url}")
    fun getDetailTaskReport(@Path("url") url: String): Single<Response<ModelTaskReportDetail>>

    @POST("{url}")
    fun getListQuickStart(@Path("url") url: String): Single<Response<QuickStarDetailModel>>

    @POST
    fun getListSettingsNavigation(@Url url: String): Single<Response<SettingsData>>

    /**
     * GET whose reply is a JSON array parsed into a list.
     */
    @GET("{listAccount}")
    fun getListAccount(@Path("listAccount") url: String = MyLinks.ApiLinks.ListAccount.link): Single<Response<List<SelectList>>>

    /**
     * Suspend function returning the parsed body directly, so a network failure or a non-2xx
     * status reaches the caller as a thrown exception.
     */
    @FormUrlEncoded
    @POST("{url}")
    suspend fun getContacts(
        @FieldMap params: Map<String, String>,
        @Path("url") url: String
    ): ExportContacts

    @FormUrlEncoded
    @POST("{url}")
    suspend fun getListPicker(
        @FieldMap params: Map<String, String> = emptyMap(),
        @Path("url") url: String
    ): JsonElement

    @FormUrlEncoded
    @POST("{path}")
    suspend fun universalApi(@Path("path") path: String, @FieldMap params: Map<String, String?> = emptyMap()): JsonElement

    /**
     * Bare POST to a path, with the reply as untyped JSON.
     */
    @POST("{url}")
    suspend fun api(@Path("url") url: String): JsonElement

    @FormUrlEncoded
    @POST()
    suspend fun universalApi(@FieldMap params: Map<String, String?> = emptyMap(), @Url url: String?): JsonElement

    /**
     * Form POST whose only result is success on 2xx or an error.
     */
    @FormUrlEncoded
    @POST("{action}")
    fun actionApi(@FieldMap data: Map<String, String> = emptyMap(), @Path("action") url: String): Completable

    @GET("{getListWidgetModules}")
    fun getListWidgetModules(@Path("getListWidgetModules") url: String = MyLinks.ApiLinks.GetListWidgetModules.link): Single<Response<List<GetListWidgetModules>>>

    /**
     * getLeftMenuList and getSingleLeftMenuList fetch the same menu. The reply is parsed straight
     * into DrawerMenu, so a non-2xx status throws or errors the Single.
     */
    @POST("{linkLeftMenu}")
    suspend fun getLeftMenuList(@Path("linkLeftMenu") url: String = MyLinks.ApiLinks.LeftMenuList.link): DrawerMenu

    @POST("{linkLeftMenu}")
    fun getSingleLeftMenuList(@Path("linkLeftMenu") url: String = MyLinks.ApiLinks.LeftMenuList.link): Single<DrawerMenu>

    /**
     * Address-only POST parsed into ItemsGroup, the same model actionLists returns.
     */
    @POST()
    fun getItemInfo(@Url url: Uri?):
            Single<Response<ItemsGroup>>

    /**
     * The reply is a bare GlobalSearchModel, so an error status errors the Single instead of being
     * returned.
     */
    @FormUrlEncoded()
    @POST("{url}")
    fun globalSearch(@Field("search") searchText: String, @Path("url") url: String = MyLinks.ApiLinks.GlobalSearch.link): Single<GlobalSearchModel>


    /**
     * getSettingsModulesList and setRuleSettings send the same form shape to a caller address and
     * differ only in the reply model.
     */
    @FormUrlEncoded
    @POST
    fun getSettingsModulesList(@Url url: String, @FieldMap params: Map<String, String> = emptyMap()): Single<Response<DataSettingsModules>>

    @FormUrlEncoded
    @POST
    fun setRuleSettings(@Url url: String, @FieldMap params: Map<String, String> = emptyMap()): Single<Response<ItemSettings>>

    /**
     * The default address is a fixed path rather than a MyLinks entry. A null token is omitted
     * from the form.
     */
    @FormUrlEncoded
    @POST("{url}")
    fun googleSync(
        @Field("server_auth_token") authToken: String?,
        @Path("url") url: String = "/api_inner/mobile/v1/module/calendar/googlesync/set_token"
    ): Single<JsonElement>

/*
Widgets Work Table
*/

    //GetUserWidgets
    @POST("{getUserWidgets}")
    @FormUrlEncoded
    fun getUserWidgets(@Field("dashboard_id") id: String? = null, @Path("getUserWidgets") url: String? = MyLinks.ApiLinks.GetUserWidgets.link):
            Single<Response<List<GetModuleWidgets>>>

    /**
     * Uses the same placeholder name as getUserWidgets, but its default points at GetUserWidget. A
     * null code leaves the form body empty.
     */
    @POST("{getUserWidgets}")
    @FormUrlEncoded
    fun getUserWidget(@Field("code") code: String? = null, @Path("getUserWidgets") url: String? = MyLinks.ApiLinks.GetUserWidget.link):
            Single<Response<GetModuleWidgets>>

    /**
     * A null sort is omitted from the form, and the reply is kept as raw text.
     */
    @POST("{syncUserWidgets}")
    @FormUrlEncoded
    fun syncUserWidgets(@Field("sort") sort: String? = null, @Path("syncUserWidgets") url: String?= MyLinks.ApiLinks.SyncUserWidgets.link):
            Single<Response<String>>

    //MyDashBoard (GetModuleWidgets)
    @FormUrlEncoded
    @POST("{getModuleWidgets}")
    fun getModuleWidgets(@Field("module") module: String, @Field("dashboard_id") dashboardId: String, @Path("getModuleWidgets") url: String = MyLinks.ApiLinks.GetModuleWidgets.link):
            Single<Response<List<GetModuleWidgets>>>

    /**
     * Sends a single multipart part named "data", converted from UpdateWidget by the configured
     * converter.
     */
    @Multipart
    @POST("{updateWidget}")
    fun updateWidget(@Part("data") data: UpdateWidget, @Path("updateWidget") url: String = MyLinks.ApiLinks.UpdateUserWidget.link):
            Single<Response<AddWidgets>>

    /**
     * Returns a plain Call, which the caller can run synchronously with execute() or queue with
     * enqueue(), unlike the Rx and suspend methods. It is tagged REST like the login calls.
     */
    @POST("{refreshToken}")
    @FormUrlEncoded
    fun refreshToken(@FieldMap data: Map<String, String> = emptyMap(), @Tag isRest: TypeRequest = TypeRequest.REST, @Path("refreshToken") url: String = MyLinks.ModuleRest.RefreshToken.link):
            Call<Api>

    /**
     * Files and text fields travel in one multipart request, with each map entry becoming a part
     * named by its key. The suspend function returns the body as a String, so a non-2xx status
     * throws.
     */
    @Multipart
    @POST("{sendTread}")
    suspend fun sendTread(
        @Part files: List<MultipartBody.Part> = emptyList(), @PartMap data: Map<String, String> = emptyMap(),
        @Path("sendTread") url: String = MyLinks.ApiLinks.ShareSend.link
    ): String

    /**
     * Both fields are non-null, so each request carries a type and a dashboard_id.
     */
    @FormUrlEncoded
    @POST("{addWidgetToUser}")
    fun addWidgetToUser(
        @Field("type") type: String,
        @Field("dashboard_id") id: String,
        @Path("addWidgetToUser") url: String = MyLinks.ApiLinks.AddWidgetToUser.link
    ): Single<Response<AddWidgets>>

    /**
     * Text fields come from params, each key naming its part, and are sent alongside the unnamed
     * file parts. The reply is parsed as ErrorRequest.
     */
    @Multipart
    @POST("{replayComment}")
    fun replayComment(
        @Part files: List<MultipartBody.Part> = emptyList(),
        @PartMap params: Map<String, String?>,
        @Path("replayComment") url: String = MyLinks.ApiLinks.ReplayComment.link
    ): Single<Response<ErrorRequest>>

}

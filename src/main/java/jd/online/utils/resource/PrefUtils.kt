/*
 * Keeps session data in one SharedPreferences store. The token and update URL are kept as plain
 * strings. The profile, admin, login and user records are kept as Gson JSON under fixed keys.
 * Setters write with apply(), so later getters on this instance see the new value at once. Login
 * state and the user id both come from the stored login record, and clearPref keeps only the admin
 * record.
 */
package jd.online.utils.resource

import android.content.SharedPreferences
import com.google.gson.Gson
import jd.online.data.response.AdminData
import jd.online.data.response.LoginDetails
import jd.online.data.response.ProfileData
import jd.online.data.response.UserData

class PrefUtils(private val sharedPreferences: SharedPreferences) {

    /**
     * Every record getter and setter uses this same default Gson mapping.
     */
    val gson = Gson()

    /**
     * Gson turns a null value into the text "null", and the record getters read that text back as
     * null.
     */
    private fun <T> toJsonString(value: T): String = gson.toJson(value)

    fun saveAuthToken(token: String?) {
        sharedPreferences.edit().putString("auth_token", token).apply()
    }

    fun getAuthToken(): String? = sharedPreferences.getString("auth_token", null)

    fun getAppUpdateUrl(): String? = sharedPreferences.getString("app_update_url", null)
    fun setAppUpdateUrl(value: String?) {
        sharedPreferences.edit().putString("app_update_url", value).apply()
    }

    fun getProfileDetails(): ProfileData? {
        // When the key is absent, fromJson receives null and returns null instead of throwing.
        return gson.fromJson(sharedPreferences.getString("keyProfileDetails", null), ProfileData::class.java)
    }

    fun setProfileDetails(value: ProfileData?) {
        sharedPreferences.edit().putString("keyProfileDetails", toJsonString(value)).apply()
    }

    fun getAdminDetails(): AdminData? {
        return gson.fromJson(sharedPreferences.getString("keyAdminDetails", null), AdminData::class.java)
    }

    fun setAdminDetails(value: AdminData?) {
        sharedPreferences.edit().putString("keyAdminDetails", toJsonString(value)).apply()
    }

    fun isUserLoggedIn(): Boolean {
        // Logged in when login details are stored or a user id is available.
        return (getLoginDetails() != null) || (!getUserId().isNullOrEmpty())
    }

    fun getLoginDetails(): LoginDetails? {
        return gson.fromJson(sharedPreferences.getString("keyLoginDetails", null), LoginDetails::class.java)
    }


    fun setLoginDetails(value: LoginDetails?) {
        sharedPreferences.edit().putString("keyLoginDetails", toJsonString(value)).apply()
    }

    fun getUserDetails(): UserData? {
        return gson.fromJson(sharedPreferences.getString("keyUserDetails", null), UserData::class.java)
    }

    fun setUserDetails(value: UserData?) {
        sharedPreferences.edit().putString("keyUserDetails", toJsonString(value)).apply()
    }

    fun getUserId(): String? {
        // Null when no login record is stored or when the record has no memberId.
        return getLoginDetails()?.memberId
    }

    /**
     * Reads the admin record before clearing and writes it back afterwards. A null admin record is
     * stored as the text "null" and still reads back as null.
     */
    fun clearPref() {
        // Admin details survive a clear.
        val firmData = getAdminDetails()
        sharedPreferences.edit().clear().apply()
        setAdminDetails(firmData)
    }
}

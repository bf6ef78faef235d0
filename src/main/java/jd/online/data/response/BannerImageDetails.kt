/*
 * Gson shapes for the banner slider list and the notification list, each wrapped in the usual
 * status and message fields.
 */
package jd.online.data.response

import com.google.gson.annotations.SerializedName

/**
 * Banners come under the alloffercode key; a missing key leaves the list null.
 */
data class BannerImageDetails(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("alloffercode") val alloffercode: List<OfferData>? = null
)

/**
 * One banner: the image and the link opened when it is tapped.
 */
data class OfferData(
    @SerializedName("offerimages") val offerimages: String? = null,
    @SerializedName("slider_image_url") val sliderImageUrl: String? = null
)

/**
 * notificationList may be null, and each NotificationItem keeps its date as the server's text,
 * unparsed.
 */
data class NotificationData(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("notification_list") val notificationList: List<NotificationItem>? = null
)

data class NotificationItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("date") val date: String? = null
)

/*
 * Supplies the JSON media type for request bodies and hands out HTTP service interfaces built by
 * RetrofitCacheGlobal. Each property getter has no backing field, so every read calls
 * RetrofitCacheGlobal again.
 */
package com.zentario.mobile.http

import com.zentario.cloudframe.CApplication
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object CCData {

    val mediaType: MediaType = "application/json;charset=UTF-8".toMediaType()

    fun getCCWSService(): CCWSInterfaceService {
        // When CApplication.is131 is set, the service is built from CCWSInterfaceService13 and
        // returned as CCWSInterfaceService.
        return if (CApplication.is131) {
            RetrofitCacheGlobal.create(CCWSInterfaceService13::class.java) as CCWSInterfaceService
        } else {
            RetrofitCacheGlobal.create(CCWSInterfaceService::class.java) as CCWSInterfaceService
        }
    }

    val siteService: SiteServerInterface
        get() = RetrofitCacheGlobal.create(SiteServerInterface::class.java) as SiteServerInterface

    val siteGuoWaiService: SiteServerGuoWaiInterface
        get() = RetrofitCacheGlobal.create(SiteServerGuoWaiInterface::class.java) as SiteServerGuoWaiInterface

    val siteServiceNew: SiteServerInterfaceNew
        get() = RetrofitCacheGlobal.create(SiteServerInterfaceNew::class.java) as SiteServerInterfaceNew

    val lightServiceNew: LightServiceLighting
        get() = RetrofitCacheGlobal.create(LightServiceLighting::class.java) as LightServiceLighting

    val lightingServiceNew: GetLightingInterfaceService
        get() = RetrofitCacheGlobal.create(GetLightingInterfaceService::class.java) as GetLightingInterfaceService

    /**
     * Built with createService rather than create, and returned without a cast.
     */
    val upLoadFileService: FileService
        get() = RetrofitCacheGlobal.createService(FileService::class.java)

    val lightServiceTwoNew: LightServiceLightingTwo
        get() = RetrofitCacheGlobal.create(LightServiceLightingTwo::class.java) as LightServiceLightingTwo

}

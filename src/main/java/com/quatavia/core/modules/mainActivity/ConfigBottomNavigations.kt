/*
 * Builds the bottom-navigation tabs, each a ConfigFragment that pairs a position, an
 * ItemsSettingData and a new Fragment with its argument Bundle, and keeps them in listBottomNav.
 * Tabs come from saved navigation-bar items in MySharedPref when there are any, otherwise from one
 * of two default module lists chosen by the saved registration domain. Every builder sends each
 * entry through getFragment, which picks the Fragment class from a card code, and through one of
 * the getParams overloads, which fill in URL, title, cache key and refresh script. Each builder
 * replaces listBottomNav, so the most recent build is what listNav returns.
 */
package com.quatavia.core.modules.mainActivity

import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.quatavia.core.enums.InfoModule
import com.quatavia.core.enums.MyRegDomain
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.calendar.CalendarFragment
import com.quatavia.core.modules.errorState.FragmentErrorState
import com.quatavia.core.modules.formWebView.FragmentForm
import com.quatavia.core.modules.listModule.FragmentModuleList
import com.quatavia.core.modules.listModule.enum_.QueryParams
import com.quatavia.core.modules.listModule.model.SelectedLIstDropDown
import com.quatavia.core.modules.moreModules.RootMoreModules
import com.quatavia.core.modules.myAccount.MyAccountFragment
import com.quatavia.core.modules.notes.list.NotesListFragment
import com.quatavia.core.modules.settingsBottomTabBar.ItemsSettingData
import com.quatavia.core.modules.settingsBottomTabBar.adapter.ModelSettingsModules
import com.quatavia.core.modules.switcherFragment.SwitcherFragment
import com.quatavia.core.modules.webView.FragmentWebView
import com.quatavia.core.modules.widowWidgets.workTable.FragmentWorkTable
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.core.util.sharedPerf.MySharedPrefEnum

object ConfigBottomNavigations {
    /**
     * Holds nulls for saved entries that resolve to no module; callers of listNav must handle
     * them.
     */
    private var listBottomNav = mutableListOf<ConfigFragment?>()
    private const val TAG = "ConfigFragments"

    /**
     * Rebuilds the tab list from cache or defaults; listNav holds nothing useful until this or
     * another builder has run.
     */
    fun init() {
        listBottomNav = getCacheAndDefaultList()
        //вкладка по умолчанию
        if (listBottomNav.isEmpty())
            // getListFragment stores its result in listBottomNav itself, so this call alone sets
            // the list to a single MORE_MODULES tab.
            getListFragment(listOf(InfoModule.MORE_MODULES)).toMutableList()

    }

    /**
     * Saved items under the NavigationBar key win; otherwise the saved RegDomain picks
     * listDefaultAgile when it equals the AGILE domain, else listDefault. A null from
     * getListObjectUnique counts as an empty cache.
     */
    private fun getCacheAndDefaultList(): MutableList<ConfigFragment?> {
        val cacheList = MySharedPref.getListObjectUnique(
            MySharedKey.NavigationBar.code,
            ItemsSettingData::class.java
        ) ?: emptyList()

        return when {
            cacheList.isNotEmpty() -> getListFragmentFromFastNav(cacheList)
            MySharedPref.getString(MySharedKey.RegDomain.code) == MyRegDomain.AGILE.domain -> getListFragment(
                listDefaultAgile
            ).toMutableList()

            else -> getListFragment(listDefault).toMutableList()
        }
    }

    /**
     * Empties the current list in place, so anyone holding the reference from listNav sees it
     * empty; lists handed out before the last rebuild are not affected.
     */
    fun clear() {
        listBottomNav.clear()
    }

    /**
     * Tab order here becomes the order of the default bar.
     */
    private val listDefault = arrayListOf(
        InfoModule.WIDGETS,
        InfoModule.TAPE,
        InfoModule.COMPANY,
        InfoModule.CHATS,
        InfoModule.MORE_MODULES,
    )

    private val listDefaultAgile = listOf(
        InfoModule.TAPE,
        InfoModule.AGILE_PROJECT,
        InfoModule.KNOWLEDGE_BASE,
        InfoModule.CHATS,
        InfoModule.MORE_MODULES,
    )

    /**
     * Returns the live list, not a copy, so changes made through it alter the shared state until
     * the next builder replaces it.
     */
    val listNav: MutableList<ConfigFragment?> get() = listBottomNav

    /**
     * Each module becomes one tab positioned by its enum ordinal, with arguments from
     * getParams(InfoModule); the result also replaces listBottomNav.
     */
    private fun getListFragment(list: List<InfoModule>): MutableList<ConfigFragment?> {
        listBottomNav = list.map { e ->
            val fragment = getFragment(e.cardCode)
            fragment.arguments = getParams(e)
            ConfigFragment(
                e.ordinal, ItemsSettingData(
                    infoModule = e,
                ), fragment
            )
        }.toMutableList()

        return listBottomNav
    }

    /**
     * Resolves each saved item to an InfoModule by three matches tried in order: the card code
     * parsed from its url, then its code, then its infoModule's card code. The inner lookup by
     * name returns the same constant whose cardCode matched. A MORE_MODULES tab is always appended
     * at the end.
     */
    fun getListFragmentFromFastNav(
        list: List<ItemsSettingData?>, isHideHeader: Boolean? = false
    ): MutableList<ConfigFragment?> {

        val resultList = list.mapIndexed { position, e ->
            var module = InfoModule.entries.firstNotNullOfOrNull { module ->
                module.cardCode.takeIf {
                    it == e?.url?.let { url ->
                        HelperType.getCardCode(
                            urlString = url
                        )
                    }
                }?.let { InfoModule.entries.firstOrNull { it.name == module.name } }
            } ?: InfoModule.entries.firstNotNullOfOrNull { module ->
                module.cardCode.takeIf {
                    it == e?.code
                }?.let { InfoModule.entries.firstOrNull { it.name == module.name } }
            }
            // Last fallback, reached only when neither the url nor the code matched a module.
            if (module == null) {
                module = InfoModule.values().firstNotNullOfOrNull { module ->
                    module.cardCode.takeIf {
                        it == e?.infoModule?.cardCode
                    }?.let { InfoModule.entries.firstOrNull { it.name == module.name } }
                }
            }
            // Url entries take their fragment class from their own code and their arguments from
            // the url-based getParams; IS_HIDE_HEADER is added only for a non-null flag, so the
            // default call adds false.
            val fragment = if (!e?.url.isNullOrEmpty()) {
                getFragment(e?.code).apply {
                    val params = getParams(e)
                    if (isHideHeader != null)
                        params.putBoolean("IS_HIDE_HEADER", isHideHeader)
                    arguments = params
                }
            } else {
                // Without a url the resolved module drives both fragment and arguments; an
                // unresolved module gets FragmentErrorState, while the entry itself yields null
                // below.
                module?.let {
                    getFragment(it.cardCode).apply {
                        arguments = getParams(it)
                    }
                } ?: FragmentErrorState()
            }

            // Url entries take the module ordinal, or InfoModule.entries.size + position when
            // unresolved, which places custom links after every enum module; with 20 entries, an
            // unresolved link at index 2 gets 22.
            if (!e?.url.isNullOrEmpty() && e != null) ConfigFragment(
                position = module?.ordinal ?: (InfoModule.entries.size + position),
                item = e.copy(infoModule = module),
                fragment = fragment
            ) else
                if (module == null) null
                else ConfigFragment(
                    module.ordinal,
                    ItemsSettingData(
                        infoModule = module
                    ),
                    fragment = fragment
                )
        }.toMutableList()
        // This MORE_MODULES tab gets no arguments Bundle.
        resultList.add(
            ConfigFragment(
                InfoModule.MORE_MODULES.ordinal,
                ItemsSettingData(
                    infoModule = InfoModule.MORE_MODULES
                ),
                getFragment(InfoModule.MORE_MODULES.cardCode)
            )
        )
        // listBottomNav gets a copy, so the returned list and the stored one can be changed
        // independently.
        listBottomNav = resultList.toMutableList()

        return resultList
    }


    /**
     * Same idea for settings-screen models, but matching tries the infoModule card code first,
     * then the url's card code, then the code, and no MORE_MODULES tab is appended. The
     * getListFragment call at the start sets listBottomNav, which the assignment at the end then
     * replaces.
     */
    fun getListFragmentFromModelSettings(
        list: List<ModelSettingsModules?>, isHideHeader: Boolean? =false
    ): MutableList<ConfigFragment?> {

        list.map {
            (it?.element?.infoModule)
        }.mapNotNull { it }.let {
            getListFragment(it)
        }
        val resultList = list.mapIndexed { position, e ->
            val listModules = InfoModule.entries
            if (e?.element?.url != null) {
                var module = InfoModule.entries.firstNotNullOfOrNull { module ->
                    module.cardCode.takeIf {
                        it == e.element?.infoModule?.cardCode
                    }?.let {
                        listModules.firstOrNull {
                            it.name == module.name
                        }
                    }
                }
                if (module == null) {
                    module = InfoModule.entries.firstNotNullOfOrNull { module ->
                        module.cardCode.takeIf { it == e.element?.url?.let { url -> HelperType.getCardCode(urlString = url) } }?.let {
                            listModules.firstOrNull {
                                it.name == module.name
                            }
                        }
                    }

                    if (module == null)
                        module = InfoModule.values().firstNotNullOfOrNull { module ->
                            module.cardCode.takeIf {
                                it == e.element?.code
                            }?.let {
                                listModules.firstOrNull {
                                    it.name == module.name
                                }
                            }
                        }
                }
                // With no resolved module the fragment class comes from the element's raw code.
                val cardCode = module?.cardCode ?: e.element?.code
                val fragment = getFragment(cardCode).apply {
                    val params = getParams(e.element)
                    if (isHideHeader != null)
                        params.putBoolean("IS_HIDE_HEADER", isHideHeader)
                    arguments = params
                }
                // A null element yields a null entry even though a fragment was created for it.
                if (e.element != null) ConfigFragment(
                    module?.ordinal ?: (InfoModule.entries.size + position),
                    item = e.element?.copy(
                        infoModule = module
                    ),
                    fragment = fragment
                ) else null
            } else {
                // Without a url the element must carry an infoModule to become a tab; otherwise
                // the entry is null and its fragment gets null arguments.
                val item = e?.element
                val fragment = getFragment(item?.infoModule?.cardCode).apply {
                    arguments = item?.infoModule?.let { getParams(it) }
                }
                if (item?.infoModule != null) ConfigFragment(
                    item.infoModule.ordinal,
                    ItemsSettingData(
                        infoModule = item.infoModule
                    ),
                    fragment = fragment
                ) else null
            }

        }.toMutableList()

        listBottomNav = resultList.toMutableList()
        return resultList
    }

    /**
     * Derives a card code from the item's url. CHATS and TAPE get fixed URLs and refresh scripts,
     * TAPE also swipe-to-refresh and a title. Codes that match another InfoModule get list
     * arguments with a cache key, and anything else, including a null url, falls to the generic
     * bundle with the raw url.
     */
    private fun getParams(item: ItemsSettingData?): Bundle {
        val cardCode = item?.url?.let { HelperType.getCardCode(it) }
        return when (cardCode) {
            InfoModule.CHATS.cardCode -> {
                bundleOf(
                    "URL" to InfoModule.CHATS.url,
                    "METHOD_JS_REFRESH" to "App.IM.reload()",
                )
            }

            InfoModule.TAPE.cardCode -> {
                bundleOf(
                    "URL" to InfoModule.TAPE.url,
                    FragmentWebView.ARGUMENT_TITLE to item?.title,
                    "IS_SWIPE_TO_REFRESH" to true,
                    "METHOD_JS_REFRESH" to "Mobile.reloadContent('${InfoModule.TAPE.url}')"
                )
            }

            else -> {
                // Non-null only when some module's cardCode equals the parsed card code.
                InfoModule.entries.firstNotNullOfOrNull { module ->
                    module.takeIf { it.cardCode == cardCode }
                        ?.let<InfoModule, InfoModule?> { InfoModule.entries.firstOrNull<InfoModule> { it.cardCode == cardCode } }
                        ?.let {
                            // The url's preset_list_code query value becomes part of the cache
                            // key, so two links to one module with different presets cache
                            // separately.
                            val widgetModule =
                                if (item?.url != null) Uri.parse(MySharedPref.hostname + item.url)
                                    .getQueryParameter(QueryParams.PRESET_LIST_CODE.code)
                                else
                                    InfoModule.entries.firstOrNull { it.cardCode == cardCode }
                            // For a unique prefix U, card code crm.deal and preset all, the key is
                            // "U_crm.deal_all_".
                            val cacheCode = "${MySharedPref.getCodeCacheUnique()}_${cardCode}_${widgetModule}_"
                            // A saved dropdown selection for this key, when present, overrides the
                            // url's preset and supplies its own cache code.
                            val widgetModuleStore =
                                MySharedPref.getObject(
                                    cacheCode + MySharedPrefEnum.PRESET_LIST_CODE.s, (SelectedLIstDropDown::class.java)
                                )
                            val uri = Uri.parse("${MySharedPref.hostname}${item?.url}")
                            // Writes the stored presetListCode into the preset_list_code parameter
                            // of the full url.
                            val uriNew = HelperType.updateAndAddUriParameter(
                                uri = uri,
                                QueryParams.PRESET_LIST_CODE.code,
                                widgetModuleStore?.presetListCode
                            )

                            // The rewritten url is cut back to path and query, dropping the
                            // hostname, so it has the same relative form as item.url.
                            val urlWidget = if (widgetModuleStore != null) "${uriNew.path}?${uriNew.query}"
                            else item?.url
                            val title = widgetModuleStore?.title ?: item?.url

                            bundleOf(
                                "URL" to urlWidget,
                                "TITLE" to item?.title,
                                "CACHE_CODE" to (widgetModuleStore?.codeCache ?: cacheCode),
                                "IS_CACHE_TYPE" to true,
                                "IS_SWITCHER" to true
                            )
                        }
                } ?: bundleOf(

                    "URL" to item?.url,
                    "TITLE" to item?.title,
                    "METHOD_JS_REFRESH" to "Mobile.reloadContent()",
                )
            }
        }
    }

    /**
     * Creates a new instance on every call. Any code containing "form" gets FragmentForm before
     * the table below is consulted, and null or unknown codes get FragmentModuleList.
     */
    fun getFragment(cardCode: String?): Fragment {
        return if (cardCode?.contains("form") == true) {
            FragmentForm()
        } else {
            Log.d(TAG, "getFragment: $cardCode")
            when (cardCode) {
                InfoModule.MY_ACCOUNT.cardCode, "customerportal.account" -> MyAccountFragment.newInstance()
                InfoModule.WIDGETS.cardCode -> FragmentWorkTable()
                InfoModule.TAPE.cardCode, "feed" -> FragmentWebView()
                InfoModule.CHATS.cardCode,"im.message.list" ->  FragmentWebView()
                InfoModule.MORE_MODULES.cardCode -> RootMoreModules()
                InfoModule.NOTES.cardCode -> NotesListFragment.newInstance()
                // MY_CUSTOM gets a plain empty Fragment.
                InfoModule.MY_CUSTOM.cardCode -> Fragment()
                InfoModule.CALENDAR.cardCode -> CalendarFragment()


                // Tasks and CRM leads open in SwitcherFragment.
                InfoModule.TASK.cardCode, InfoModule.CRM_LEADS.cardCode -> SwitcherFragment()
                else -> FragmentModuleList()
            }
        }

    }

    /**
     * Arguments for a module with no saved url.
     */
    fun getParams(type: InfoModule): Bundle {
        return when (type) {
            InfoModule.CHATS -> {
                bundleOf(
                    "URL" to InfoModule.CHATS.url,
                    "METHOD_JS_REFRESH" to "App.IM.reload()",
                )
            }

            InfoModule.TAPE -> {
                bundleOf(
                    "URL" to InfoModule.TAPE.url,
                    "METHOD_JS_REFRESH" to "Mobile.reloadContent('${InfoModule.TAPE.url}')",
                    FragmentWebView.ARGUMENT_TITLE to type.title
                )
            }

            else -> {
                // Dots in the card code become path segments; crm.deal with presentList all gives
                // "/api_inner/v1/module/crm/deal?preset_list_code=all".
                val url = "/api_inner/v1/module/${type.cardCode.replace(".", "/")}?preset_list_code=${type.presentList}"
                // Same key format as the url-based overload, so a default tab and a saved link
                // with the same code and preset share one cache.
                val cacheKey = "${MySharedPref.getCodeCacheUnique()}_${type.cardCode}_${type.presentList}_"
                bundleOf(
                    "URL" to url,
                    "TITLE" to type.title,
                    "CACHE_CODE" to cacheKey,
                    "IS_CACHE_TYPE" to true,
                    "IS_SWITCHER" to true
                )
            }
        }
    }
}

/*
 * Hosts the app's navigation graph and routes each incoming intent (link views, shares,
 * notification extras) to a screen. Routing can first switch the active account. onCreate
 * optionally wipes the account, builds the graph, and hands the launching intent to handleIntent
 * only on a fresh start; onNewIntent sends later intents the same way. Links and notification
 * extras both pass through checkAccount, which runs the navigation action at once, asks for
 * confirmation and then calls selectAccount, or falls back to openInBrowser. Account and host
 * state is shared through MySharedPref and singletons such as RetrofitApp, CentrifugeWebSocket and
 * TimeTrackerManager, so the order of writes in clearAccount and selectAccount matters.
 */
package com.quatavia.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.CookieManager
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.quatavia.core.helper.HelperActions
import com.quatavia.core.helper.HelperType
import com.quatavia.core.modules.auth.model.SelectList
import com.quatavia.core.modules.mainActivity.ConfigBottomNavigations
import com.quatavia.core.modules.mainActivity.MainActivity
import com.quatavia.core.modules.mainActivity.OnListenerFragment
import com.quatavia.core.modules.mainActivity.RootActivityInterface
import com.quatavia.core.modules.notificationFeed.rootNotifications.presantation.FragmentRootNotification
import com.quatavia.core.modules.picker.sharing.PickerSharing
import com.quatavia.core.modules.settingsAccount.root.RootSettingsFragment
import com.quatavia.core.modules.settingsBottomTabBar.FragmentSettingBottomBar
import com.quatavia.core.modules.timeTracker.TimeTrackerManager
import com.quatavia.core.modules.webView.WebViewDialogFragment
import com.quatavia.core.services.MessagesManager
import com.quatavia.core.ui.SnackBarProgressBar
import com.quatavia.core.util.MessageDialog.MessageDialogConfig
import com.quatavia.core.util.analytics.Analytics
import com.quatavia.core.util.network.centrifugaWebSoket.CentrifugeWebSocket
import com.quatavia.core.util.network.retrofit.RetrofitApp
import com.quatavia.core.util.sharedPerf.MySharedKey
import com.quatavia.core.util.sharedPerf.MySharedPref
import com.quatavia.core.util.urlMapper.Navigation
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.Snackbar
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class RootActivity : AbstractActivity(), RootActivityInterface {

    override var isTimeTracker: Boolean = true

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The wipe runs before the graph is inflated, so the start-destination check below reads
        // preferences as clearAccount left them.
        if (intent.extras?.getBoolean(IS_CLEAR_ACCOUNT) == true) {
            clearAccount()
            // Removing the flag stops later reads of this same intent object from wiping the
            // account again.
            intent.removeExtra(IS_CLEAR_ACCOUNT)
        }


        setContentView(R.layout.activity_root)
        // The graph starts at registration while no session is stored, else at the main screen.
        (supportFragmentManager.findFragmentById(R.id.containerView) as NavHostFragment).navController.apply {
            graph = navInflater.inflate(R.xml.nav_root).apply {
                if (MySharedPref.getString(MySharedKey.AuthToken.code).isNullOrEmpty()) setStartDestination(R.id.registrationFragment)
            }
        }
        // MaterialColors.getColor returns the theme's backgroundColorAuth, or dark_violet when the
        // theme does not define that attribute.
        window.statusBarColor = MaterialColors.getColor(
            this@RootActivity,
            R.attr.backgroundColorAuth,
            getColor(R.color.dark_violet)
        )
        window.navigationBarColor = MaterialColors.getColor(
            this@RootActivity,
            R.attr.backgroundColorAuth,
            getColor(R.color.dark_violet)
        )

        // A non-null bundle means the activity is being recreated and the intent was already
        // routed, so routing it again would repeat navigation or dialogs.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    /**
     * The URL reaches openFeed only when the nav host's first fragment is a MainActivity; on any
     * other screen it is dropped.
     */
    fun handleNotification(url: String?) {
        val fragment = getCurrentFragment()
        if (fragment is MainActivity) {
            fragment.openFeed(url)
        }
    }

    /**
     * Takes the first child of the nav host's fragment manager; fragments[0] throws when that
     * manager holds no fragment.
     */
    private fun getCurrentFragment(): Fragment {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.containerView) as NavHostFragment
        val childFragmentManager = navHostFragment.childFragmentManager
        return childFragmentManager.fragments[0]
    }

    /**
     * Unlike getCurrentFragment, this searches every child and yields null when no MainActivity is
     * present, so callers use safe calls.
     */
    private fun getMainActivityFragment(): MainActivity? {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.containerView) as NavHostFragment
        val childFragmentManager = navHostFragment.childFragmentManager

        return childFragmentManager.fragments.filterIsInstance<MainActivity>().firstOrNull()
    }


    /**
     * Cancels notifications and removes cookies, then clears stored account data and resets the
     * host to the production string.
     */
    fun clearAccount() {
        NotificationManagerCompat.from(this@RootActivity).cancelAll()

        CookieManager.getInstance().removeAllCookies(null)

        MySharedPref.clearAccount()

        // The host must be written before RetrofitApp.changeHost so the client rebuilds against
        // the production host.
        MySharedPref.putString(MySharedKey.HostName.code, getString(R.string.host_prod))

        RetrofitApp.changeHost()
        // With ActivityLogin set to "true", handleIntent ignores every later intent.
        MySharedPref.putString(MySharedKey.ActivityLogin.code, "true")

        TimeTrackerManager.clear()
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        handleIntent(newIntent)
    }

    override fun getActivity(): Activity = this

    @SuppressLint("QueryPermissionsNeeded")
    private fun handleIntent(intent: Intent) {

        // Intents are dropped unless AppLoaded is non-empty and not "0"; an active login flow or
        // account selection ("1") also drops them.
        if (!MySharedPref.getString(MySharedKey.AppLoaded.code).isNullOrEmpty() && MySharedPref.getString(
                MySharedKey.AppLoaded.code
            ) != "0"
        ) {
            if (MySharedPref.getString(MySharedKey.ActivityLogin.code) == "true") return

            if (MySharedPref.getString(MySharedKey.IsSelectAccount.code) == "1") return

            lifecycleScope.launch {
                when (intent.action) {

                    Intent.ACTION_VIEW -> {
                        val url = intent.data
                        // Links whose host contains "my." are ignored, as are the bare /register
                        // and /login paths below.
                        if (url?.host?.contains("my.") == true) {
                            //NO DO
                        } else {
                            when (url?.path) {
                                "/register" -> {}
                                "/login" -> {}

                                else -> {
                                    // Paths containing join_user or password_recover are handed to
                                    // an external app rather than navigated in place.
                                    if (url?.path?.contains(KEY_JOIN_USER) == true) {
                                        openInBrowser(url.toString())
                                    } else if (url?.path?.contains("password_recover") == true) {
                                        openInBrowser(url.toString())
                                    } else {
                                        if (url != null) {
                                            // The link host is the account name for checkAccount,
                                            // which matches it against stored account ids or host
                                            // names.
                                            url.host?.let { accountName ->
                                                checkAccount(
                                                    accountName,
                                                    url
                                                ) {
                                                    Navigation.internalDeepLinkNavigation(
                                                        url.toString(),
                                                        this@RootActivity,
                                                        supportFragmentManager
                                                    )
                                                }
                                            }

                                        } else {
                                            // A VIEW intent without data falls back to its extras;
                                            // delay suspends the coroutine rather than blocking
                                            // the main thread.
                                            delay(700)
                                            actionIntent(intent)

                                        }
                                    }
                                }
                            }
                        }

                    }

                    // Shared content, single or multiple, opens the sharing picker dialog with the
                    // whole intent.
                    Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE -> {
                        PickerSharing.newInstance(intent)
                            .show(supportFragmentManager, PickerSharing::class.java.simpleName)
                    }

                    else -> {
                        // Every other action, including a null action, is read as a notification
                        // payload by actionIntent.
                        actionIntent(intent)
                    }
                }
            }
        }

    }

    /**
     * Stores and applies the language only when it differs from the default locale's; for example,
     * "de" under a German default changes nothing.
     */
    fun changeLanguage(languageCode: String) {
        if (languageCode != Locale.getDefault().language) {
            MySharedPref.putString(MySharedKey.LanguageAccount.code, languageCode)
            setLanguage(languageCode)
        }
    }


    /**
     * Nothing happens without extras or without ACCOUNT_ID; TARGET_URL takes precedence over URL.
     */
    internal fun actionIntent(intent: Intent) {
        intent.extras?.let { bundle ->

            val notificationId = bundle.getString("NOTIFY_ID")

            val isMessage = bundle.getString("IS_MESSAGE") == "message"
            val url = bundle.getString("TARGET_URL")
                ?: bundle.getString("URL")

            val accountId = bundle.getString("ACCOUNT_ID")


            accountId?.let { id ->
                checkAccount(id, url?.let { HelperType.normalUri(it) }) {
                    // A message notification needs NOTIFY_ID; after opening, the id is removed
                    // from the MessagesManager cache.
                    if (isMessage) {
                        if (notificationId != null) {
                            openMessage(intent, notificationId)
                            MessagesManager.removeFromCache(notificationId)
                        }
                    } else {
                        if (url != null) {
                            Navigation.internalDeepLinkNavigation(
                                url,
                                this@RootActivity,
                                supportFragmentManager
                            )
                        }
                    }

                    // Every extra is logged, but only when checkAccount actually runs the action.
                    bundle.keySet().forEach { key ->
                        Log.d(
                            "TAG",
                            "actionIntent key " + key + " : " + "value " + (bundle.get(key)
                                ?: "NULL")
                        )
                    }
                }
            }

        }
    }


    /**
     * Only WebViewDialogFragments attached directly to the activity's fragment manager are
     * compared.
     */
    internal fun openMessage(intent: Intent, notificationIdSelect: String) {

        val fragments = supportFragmentManager.fragments
            .mapNotNull { it as? WebViewDialogFragment }

        val notificationIdLast = fragments.lastOrNull()?.arguments?.getString("NOTIFY_ID")

        // A different id shows a new dialog; the same id as the newest open dialog just reloads
        // it.
        if (notificationIdLast != notificationIdSelect) {
            lifecycleScope.launch {
                WebViewDialogFragment.newInstance(intent)
                    .show(supportFragmentManager, "WebViewDialogFragment")
                delay(500)
                // The list was captured before show, so the new dialog is not in it; after 500 ms
                // only the earlier message dialogs are dismissed.
                fragments.forEach {
                    if (it.arguments?.getString("IS_MESSAGE") == "message") it.dismiss()
                }
            }
        } else {
            fragments.lastOrNull()?.reload()
        }
    }


    /**
     * With no URL, a plain short snackbar is shown, with empty text when the title is null;
     * otherwise the snackbar offers to open the URL.
     */
    override fun showSnackBar(title: String?, url: String?) {
        if (url.isNullOrEmpty())
            Snackbar.make(window.decorView, title ?: "", Snackbar.LENGTH_SHORT).show()
        else {
            SnackBarProgressBar(
                window.decorView,
                supportFragmentManager
            ).showSnackBarOpen(title, url)
        }
    }


    override fun openSettings() {
        // Dialogs over the main screen (a module opened from a link) are closed, so settings show.
        closeAllFragmentDialog(supportFragmentManager)
        // navigate throws IllegalArgumentException when the current destination has no such
        // action; the analytics event is then skipped because it follows navigate.
        try {
            (findNavController(R.id.containerView)).navigate(R.id.action_mainActivity_to_rootSettingsFragment)
            Analytics.logEvent(RootSettingsFragment::class)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun openSettingBottomBar() {
        FragmentSettingBottomBar().apply {
            Analytics.logEvent(FragmentSettingBottomBar::class)
            update()
        }
            .show(supportFragmentManager, FragmentSettingBottomBar::class.java.simpleName)
    }

    override fun openUser(id: String) {
        HelperActions.openDetailUser(supportFragmentManager, id)
    }


    /**
     * Account list comes from the per-user key (AccountList plus UserId), falling back to the
     * plain AccountList key.
     */
    internal fun checkAccount(accountName: String, url: Uri?, action: () -> Unit) {
        val listAccount =
            MySharedPref.getListObject(
                "${MySharedKey.AccountList.code}${MySharedPref.getString(MySharedKey.UserId.code)}",
                SelectList::class.java
            ) ?: MySharedPref.getListObject(
                MySharedKey.AccountList.code,
                SelectList::class.java
            )


        // With no stored accounts the link opens externally; with a null URL nothing happens.
        if (listAccount.isNullOrEmpty()) {
            url?.let { openInBrowser(it.toString()) }
        } else {


            // An exact id match wins; otherwise the first account whose host name occurs inside
            // accountName, e.g. name "abcx" matches host name "abc". A null host name becomes "",
            // which every string contains, so such an entry matches any name.
            val account = listAccount.firstOrNull { accountName == it.accountId }
                ?: listAccount.firstOrNull {
                    accountName.contains(
                        it.hostName ?: ""
                    )
                }


            if (account == null) {
                url?.let { openInBrowser(it.toString()) }
            } else {
                // When the current host already contains the account's host name, the action runs
                // at once; otherwise the user confirms and selectAccount switches first.
                if (MySharedPref.hostname?.contains(account.hostName ?: "") == true) {
                    action()
                } else {
                    showMessageDialog {
                        selectAccount(account, action)
                    }
                }
            }
        }
    }

    /**
     * The intent ends up pinned to the last resolving package that is not this app, so links never
     * loop back into this activity.
     */
    internal fun openInBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        // Проверяем, есть ли другие приложения для открытия ссылки
        val resInfo =
            packageManager.queryIntentActivities(intent, 0)

        var haveOtherBrowser = false

        // Исключаем наше приложение из списка, если оно там присутствует
        for (resolveInfo in resInfo) {
            if (resolveInfo.activityInfo.packageName != packageName) {
                intent.setPackage(resolveInfo.activityInfo.packageName)
                haveOtherBrowser = true
            }
        }

        // Открываем ссылку в другом приложении
        if (haveOtherBrowser) {
            startActivity(intent)
        } else {
            // Обработка случая, когда нет других приложений для открытия ссылки
            Toast.makeText(
                this,
                "No browser found to open the link",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The action runs only from the OK button; Cancel has text but no listener here.
     */
    private fun showMessageDialog(action: () -> Unit) {
        val config = MessageDialogConfig(
            message = getString(R.string.INTERNAL_LINK_ALERT),
            buttonOkText = getString(R.string.OKAY),
            setOkClickListener = OnDialogButtonClickListener<MessageDialog> { _, _ ->
                action()
                return@OnDialogButtonClickListener false
            },
            buttonCancelText = getString(R.string.CANCEL)
        )

        com.quatavia.core.util.MessageDialog.show(config)
    }

    /**
     * Switches the whole session to the chosen account before running the action.
     */
    internal fun selectAccount(accountUser: SelectList, action: () -> Unit) {
        closeAllFragmentDialog(supportFragmentManager)


        // The navigation list is read before the bottom navigation is reconfigured below.
        val listNav = ConfigBottomNavigations.listNav

        MySharedPref.putString(
            MySharedKey.HostName.code,
            "https://${accountUser.hostName}"
        )
        RetrofitApp.changeHost()

        val cookieManager = CookieManager.getInstance()
        // The stored auth token is set as the s1 cookie for the current hostname so web content is
        // signed in.
        cookieManager.setCookie(
            MySharedPref.hostname, "s1=${
                MySharedPref.getString(MySharedKey.AuthToken.code)
            }; httpOnly"
        )

        MySharedPref.putString(
            MySharedKey.RegDomain.code,
            accountUser.regDomain
        )

        getMainActivityFragment()?.setConfigBottomNavigation()



        // toList iterates over a copy; null entries, fragments not yet added and those without
        // OnListenerFragment are skipped.
        listNav.toList().forEach {
            val fragment = it?.fragment
            if (fragment != null) {
                if (fragment.isAdded) {
                    if (fragment is OnListenerFragment) {
                        fragment.update()
                    }
                }
            }
        }

        // The socket is closed and cleared so no connection from the previous account remains;
        // time tracking is reset as well.
        CentrifugeWebSocket.client?.close(0)
        CentrifugeWebSocket.client = null
        TimeTrackerManager.clear()
        // The action and any language change run in getAccountInfo's callback, action first;
        // without a MainActivity fragment neither runs.
        getMainActivityFragment()?.getAccountInfo {
            action()
            it.userLang?.let { languageCode -> changeLanguage(languageCode) }
        }

    }

    /**
     * A null manager does nothing; children are searched depth first, so nested dialogs close
     * before their parents.
     */
    private fun closeAllFragmentDialog(fragmentManager: FragmentManager?) {
        fragmentManager?.fragments?.forEach { childFragment ->
            val internalChildFragmentManager = childFragment.childFragmentManager
            if (internalChildFragmentManager.fragments.isNotEmpty()) {
                closeAllFragmentDialog(internalChildFragmentManager)
            }
            // Every DialogFragment is dismissed, after its own children, recursively.
            if (childFragment is DialogFragment) childFragment.dismiss()

        }
    }

    /**
     * The notification sheet is shown first and the analytics event is logged after.
     */
    override fun openNotification() {
        FragmentRootNotification.newInstance()
            .show(supportFragmentManager, FragmentRootNotification::class.java.simpleName)
        Analytics.logEvent(FragmentRootNotification::class)
    }

    companion object {
        /**
         * Intent extra key that makes onCreate wipe the account before the screen is built.
         */
        const val IS_CLEAR_ACCOUNT = "IS_CLEAR_ACCOUNT"

        /**
         * Matched as a substring of the link path, not as an exact path.
         */
        private const val KEY_JOIN_USER = "join_user"
    }

}

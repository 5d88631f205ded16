/*
 * Maps each app module to a dotted server code, and from that code or from fixed tables keyed on
 * the constant, derives what the app needs to show and load the module. That covers icons, titles,
 * create actions, list and detail screen codes, request field lists, URLs and list item wrappers.
 * getDetail and getModelFile build new strings by splitting cardCode on dots, and getDetailType
 * uses it for COMPANY; the other members switch on the constant alone. getTypeList depends on each
 * constant's ordinal, so declaration order matters. The whens in getListType, getDetailType and
 * getFields have no else branch, so a new constant must be added to each of them before the code
 * compiles.
 */
package com.quatavia.core.enums

import com.quatavia.core.R
import com.quatavia.core.modules.kanban.enums.KanbanBoardType
import com.quatavia.core.modules.listModule.enum_.TypeList
import com.quatavia.core.modules.listModule.model.ItemsGroup
import com.quatavia.core.modules.listModule.sealedClass.ModelItems

/**
 * cardCode is dot separated and usually has three segments, as in "task.task.list". Some codes
 * have one or two segments, such as "widgets" and "im.messanger", and this changes what getDetail
 * and getModelFile return.
 */
enum class InfoModule(val cardCode: String) {

    TASK("task.task.list"),
    EVENT("calendar.event.list"),
    CALENDAR("calendar.calendar.events"),
    PROJECT("st.project.list"),
    INVOICES("fin.invoices.list"),
    PAYIN("fin.payin.list"),
    CRM_LEADS("crm.leads.list"),
    CRM_COMPANY("crm.company.list"),
    CRM_CONTACT("crm.contact.list"),
    EMAIL("email.email.list"),
    KNOWLEDGE_BASE("knowledgebase.knowledgebase.list"),
    AGILE_PROJECT("agile.project.list"),
    CUSTOM_LISTS("customlists.lists.list"),
    CUSTOM_LISTS_ITEMS("customlists.items.list"),
    CUSTOM_LISTS_DETAIL("customlists.items.get_detail"),
    TAPE("mobile.core.feed"),
    WIDGETS("widgets"),
    COMPANY("company.member.list"),
    ABSENCE("company.absence.list"),
    CHATS("im.messanger"),
    MORE_MODULES("modules"),
    CHECKITEM_FILE("checkitem_report_files.list"),
    FILE("files.list"),
    TIME_TRACKER("timetracker.timelog.list"),
    CRM_ACCOUNT("crm.account"),
    IMPREST_FUND_PAYIN("imprestfund.payin.list"),
    SPRINT("agile.sprint.list"),
    ISSUES("agile.issue.list"),
    ACTS("finacts.act.list"),
    ESTIMATE("fin.estimate.list"),
    WORKSPACE("workspace.workspace.list"),
    CHECKITEM("st.milestone"),
    GROUP_USER_LIST("core.group.list"),
    MY_CUSTOM("mobile.custom.modules"),
    BUSINESS_PROCESS("businessprocess.process.list"),
    BUSINESS_PROCESS_INSTANCE("businessprocess.instance.list"),
    REPORT_TODAY_TASK_INFO("timeindicator.report.today_task_info"),
    REPORT_TODAY_TASK_INFO_BY_MONTH("timeindicator.report.info_by_months"),
    BUSINESS_PROCESS_TASK("businessprocess.task.list"),
    FIN_PLAN_MONEY("fin.planmoney.get_detail"),
    NOTES("notes.note.get_notes"),
    /**
     * The semicolon closes the entry list, which Kotlin requires because members follow it.
     */
    MY_ACCOUNT("customerportal.AccessSettings.get_account");

    /**
     * True only for TASK and CRM_LEADS, the same two constants that get their own board type in
     * kanbanType. A constant added here without a kanbanType case would report AGILE there.
     */
    fun isSwitcher(): Boolean {
        return when (this) {
            TASK,
            CRM_LEADS,
            -> true

            else -> false
        }
    }

    /**
     * Every constant other than TASK and CRM_LEADS falls to AGILE, including modules that have no
     * board, such as EMAIL. An AGILE result therefore does not by itself identify AGILE_PROJECT.
     */
    val kanbanType: KanbanBoardType get() {
        return when (this) {
            TASK -> KanbanBoardType.TASKS
            CRM_LEADS -> KanbanBoardType.CRM_LEADS
            else -> KanbanBoardType.AGILE
        }
    }

    /**
     * Unlisted constants, for example EVENT, ISSUES and SPRINT, fall back to ic_issue_help, so
     * this never fails to return an icon.
     */
    fun getIcon(): Int {
        return when (this) {
            TASK -> R.drawable.ic_module_task
            CRM_LEADS -> R.drawable.ic_module_leads
            CALENDAR -> R.drawable.ic_module_calendar
            PROJECT -> R.drawable.ic_module_project
            INVOICES -> R.drawable.ic_module_invoices
            PAYIN -> R.drawable.ic_module_payin
            CRM_COMPANY -> R.drawable.ic_module_company
            CRM_CONTACT -> R.drawable.ic_module_contact
            EMAIL -> R.drawable.ic_module_email
            KNOWLEDGE_BASE -> R.drawable.ic_module_knowledgebase
            AGILE_PROJECT -> R.drawable.ic_module_agile
            CUSTOM_LISTS -> R.drawable.ic_module_customlist
            TAPE -> R.drawable.ic_module_tape_activity
            WIDGETS -> R.drawable.ic_module_widget
            COMPANY -> R.drawable.ic_module_command
            CHATS -> R.drawable.ic_module_chat
            MORE_MODULES -> R.drawable.ic_module_apps
            CRM_ACCOUNT -> R.drawable.ic_module_contragent
            IMPREST_FUND_PAYIN -> R.drawable.ic_module_accountable_funds
            ACTS -> R.drawable.ic_module_acts
            ESTIMATE -> R.drawable.ic_module_estimates
            ABSENCE -> R.drawable.ic_module_absence
            WORKSPACE -> R.drawable.ic_module_workspaces
            BUSINESS_PROCESS -> R.drawable.ic_businessprocess
            BUSINESS_PROCESS_TASK -> R.drawable.ic_businessprocess_task
            NOTES -> R.drawable.ic_note
            MY_ACCOUNT -> R.drawable.ic_portal_client
            else -> R.drawable.ic_issue_help
        }
    }

    /**
     * Returns the second dot segment for three constants and null for the rest. PROJECT
     * "st.project.list" gives "project", WORKSPACE gives "workspace", and CHECKITEM_FILE
     * "checkitem_report_files.list" gives "list" because its code has only two segments. getOrNull
     * turns a one-segment code into null instead of throwing.
     */
    fun getModelFile(): String? {
        return when (this) {
            PROJECT -> cardCode.split(".").getOrNull(1)
            WORKSPACE -> cardCode.split(".").getOrNull(1)
            CHECKITEM_FILE -> cardCode.split(".").getOrNull(1)
            else -> null
        }
    }

    /**
     * Swaps the last dot segment for get_detail. "task.task.list" becomes "task.task.get_detail",
     * "im.messanger" becomes "im.get_detail", and "widgets" becomes just "get_detail". Codes that
     * already end in get_detail, such as CUSTOM_LISTS_DETAIL and FIN_PLAN_MONEY, come back
     * unchanged.
     */
    fun getDetail(): String {
        val listCode = cardCode.split(".").toMutableList()
        // split always returns at least one element, even for a code without dots, so removeLast
        // never runs on an empty list.
        listCode.removeLast()
        listCode.add("get_detail")

        return listCode.joinToString(separator = ".")
    }

    /**
     * Returns null when the module has no create action. EVENT and CALENDAR share "addEvent", and
     * BUSINESS_PROCESS_INSTANCE returns a tab name rather than an add name. This set differs from
     * getIconCreate: ISSUES has a create icon there but gets null here.
     */
    fun getNameCreateIcon(): String? {
        return when (this) {
            TASK -> "addTask"
            CRM_LEADS -> "addLead"
            CALENDAR -> "addEvent"
            PROJECT -> "addProject"
            INVOICES -> "addInvoice"
            PAYIN -> "addPayment"
            CRM_COMPANY -> "addCompany"
            CRM_CONTACT -> "addContact"
            EMAIL -> "addEmail"
            CRM_ACCOUNT -> "addContragent"
            IMPREST_FUND_PAYIN -> "addAccountableFunds"
            ACTS -> "addAct"
            EVENT -> "addEvent"
            ESTIMATE -> "addEstimate"
            BUSINESS_PROCESS_INSTANCE -> "tabBusinessprocess"
            else -> null
        }
    }

    /**
     * Unlisted constants get ic_button_added instead of null, so the result cannot tell whether a
     * module supports creation. Within this enum, only a null from getNameCreateIcon says that.
     */
    fun getIconCreate(): Int {
        return when (this) {
            TASK -> R.drawable.ic_add_tasks
            CRM_LEADS -> R.drawable.ic_add_leads
            CALENDAR -> R.drawable.ic_add_event
            PROJECT -> R.drawable.ic_add_project
            INVOICES -> R.drawable.ic_add_invoice
            PAYIN -> R.drawable.ic_add_payment
            CRM_COMPANY -> R.drawable.ic_add_company
            CRM_CONTACT -> R.drawable.ic_add_contact
            EMAIL -> R.drawable.ic_add_email
            CRM_ACCOUNT -> R.drawable.ic_add_contragent
            IMPREST_FUND_PAYIN -> R.drawable.ic_add_accountable_funds
            ACTS -> R.drawable.ic_add_act
            EVENT -> R.drawable.ic_add_event
            ESTIMATE -> R.drawable.ic_add_estimates
            ISSUES -> R.drawable.ic_add_agile_issues
            BUSINESS_PROCESS_INSTANCE -> R.drawable.ic_new_rpa
            else -> R.drawable.ic_button_added
        }
    }

    /**
     * Only eight constants have a title string. All others return null, so callers get no label
     * from here for them.
     */
    val title: Int? get() {
        return when (this) {
            TAPE -> R.string.FEED
            WIDGETS -> R.string.WIDGETS
            COMPANY -> R.string.TEAM
            CHATS -> R.string.MESSENGER
            MORE_MODULES -> R.string.MODULES
            CRM_LEADS -> R.string.LEADS
            KNOWLEDGE_BASE -> R.string.KNOWLEDGEBASE
            AGILE_PROJECT -> R.string.AGILE
            else -> null
        }
    }

    /**
     * Lists the screen codes that count as list views of the module, with TASK alone having five.
     * There is no else branch, so each new constant must be placed either in a case or in the null
     * group below.
     */
    fun getListType(): List<String>? {
        return when (this) {
            TASK -> listOf("task.task_list", "task.n_index", "task.classic", "task.board", "task.index")
            CRM_LEADS -> listOf("crm.leads")
            CALENDAR -> listOf("calendar.index")
            PROJECT -> listOf("st.common")
            INVOICES -> listOf("fin.invoices", "fin.invoice_templates")
            PAYIN -> listOf("fin.payins", "fin.all_transactions")
            CRM_COMPANY -> listOf("crm.accounts.companies", "crm.companies")
            CRM_CONTACT -> listOf("crm.accounts.contacts", "crm.contacts")
            EMAIL -> listOf("email.emails", "email.index")
            KNOWLEDGE_BASE -> listOf("knowledgebase.index")
            AGILE_PROJECT -> listOf("agile.projects", "agile.board")
            CUSTOM_LISTS -> listOf("customlists.lists")
            IMPREST_FUND_PAYIN -> listOf("imprestfund.list", "imprestfund.payin_list")
            ACTS -> listOf("finacts.list")
            ESTIMATE -> listOf("fin.estimates")
            COMPANY -> listOf("company.members")
            CUSTOM_LISTS_ITEMS -> listOf("customlists.list")
            CUSTOM_LISTS_DETAIL -> listOf("customlists.list_item")
            ABSENCE -> listOf("company.absences")
            WORKSPACE -> listOf("workspace.index")
            BUSINESS_PROCESS -> listOf("businessprocess.tasks")
            BUSINESS_PROCESS_TASK -> listOf("businessprocess.task")
            MY_ACCOUNT -> listOf("my_account")
            BUSINESS_PROCESS_INSTANCE -> listOf("businessprocess.instance")
            ISSUES -> listOf("agile.sp_detail", "agile.list_tasks")

            // These modules have no list screen codes, even though EVENT and SPRINT have list
            // style cardCodes.
            TAPE,
            WIDGETS,
            CHATS,
            MORE_MODULES,
            CRM_ACCOUNT,
            CHECKITEM_FILE,
            FILE,
            TIME_TRACKER,
            FIN_PLAN_MONEY,
            REPORT_TODAY_TASK_INFO,
            REPORT_TODAY_TASK_INFO_BY_MONTH,
            GROUP_USER_LIST,
            CHECKITEM,
            MY_CUSTOM,
            NOTES,
            EVENT,
            SPRINT -> null
        }
    }

    /**
     * Pairs the screen codes that count as the module's detail view with a slash-separated path.
     * CRM_COMPANY, CRM_CONTACT and CRM_ACCOUNT return identical pairs, so a detail screen code
     * alone cannot tell these three apart.
     */
    fun getDetailType(): Pair<List<String>, String>? {
        return when (this) {
            TASK -> Pair(listOf("task.task"), "task/task")
            CRM_LEADS -> Pair(listOf("crm.lead", "crm.leads"), "crm/leads")
            PROJECT -> Pair(listOf("st.project"), "st/project")
            INVOICES -> Pair(listOf("fin.invoice"), "fin/invoices")
            PAYIN -> Pair(listOf("fin.transaction", "fin.payins", "fin.new_create_payin"), "fin/payin")
            CRM_COMPANY -> Pair(listOf("crm.account_view"), "crm/account")
            CRM_CONTACT -> Pair(listOf("crm.account_view"), "crm/account")
            CRM_ACCOUNT -> Pair(listOf("crm.account_view"), "crm/account")
            EMAIL -> Pair(listOf("email.email"), "email/email")
            AGILE_PROJECT -> Pair(
                listOf(
                    "agile.board",
                    "agile.issue_list",
                    "agile.project",
                    "agile.automation",
                    "agile.backlog"
                ), "agile/project"
            )

            // COMPANY's second element is its raw cardCode "company.member.list", which uses dots,
            // unlike the slash paths of the other cases.
            COMPANY -> Pair(listOf("company.member", "personal.account"), cardCode)
            IMPREST_FUND_PAYIN -> Pair(listOf("imprestfund.transaction"), "imprestfund/payin")
            ACTS -> Pair(listOf("finacts.act"), "finacts/act")
            ESTIMATE -> Pair(listOf("fin.estimate"), "fin/estimate")
            WORKSPACE -> Pair(listOf("workspace.workspace"), "workspace/workspace")
            BUSINESS_PROCESS_TASK -> Pair(listOf("businessprocess.task"), "businessprocess/task")
            FIN_PLAN_MONEY -> Pair(listOf("fin.plan_money"), "fin/planmoney")
            BUSINESS_PROCESS_INSTANCE -> Pair(
                listOf("businessprocess.instance"),
                "businessprocess/instance"
            )

            CHECKITEM -> Pair(listOf("st.milestone"), "st/checkitem")
            EVENT -> Pair(listOf("calendar.event"), "calendar/event")
            // Both casings of the issue code are listed, so a case-sensitive comparison against
            // either one still matches.
            ISSUES -> Pair(listOf("agile.issue", "Agile.issue"), "agile/issue")
            CALENDAR,
            KNOWLEDGE_BASE,
            CUSTOM_LISTS,
            TAPE,
            WIDGETS,
            CHATS,
            MORE_MODULES,
            ABSENCE,
            BUSINESS_PROCESS,
            NOTES,
            MY_ACCOUNT,
            REPORT_TODAY_TASK_INFO,
            REPORT_TODAY_TASK_INFO_BY_MONTH,
            GROUP_USER_LIST,
            CHECKITEM_FILE,
            CUSTOM_LISTS_ITEMS,
            CUSTOM_LISTS_DETAIL,
            FILE,
            TIME_TRACKER,
            MY_CUSTOM,
            SPRINT -> null
        }
    }

    /**
     * EMAIL opens on "inbox". Every other constant, including modules with no list at all, gets
     * "all".
     */
    val presentList: String get() {
        return when (this) {
            EMAIL -> "inbox"
            else -> "all"
        }
    }

    /**
     * Five modules take their URL from MyLinks.UrlModule entries and five use fixed relative
     * paths; all others return null. CRM_LEADS is the only one pointing under
     * /api_inner/mobile/v1.
     */
    val url: String? get() {
        return when (this) {
            TAPE -> MyLinks.UrlModule.Tape.getLink()
            WIDGETS -> MyLinks.UrlModule.WIDGETS.getLink()
            COMPANY -> MyLinks.UrlModule.TEAM.getLink()
            CHATS -> MyLinks.UrlModule.Chat.getLink()
            WORKSPACE -> MyLinks.UrlModule.WORKSPACE.getLink()
            MORE_MODULES -> "/mobile/more/modules"
            CRM_LEADS -> "/api_inner/mobile/v1/module/crm/lead_kanban/main"
            KNOWLEDGE_BASE -> "/knowledgebase/knowledgebase/list"
            AGILE_PROJECT -> "/agile/project/list"
            MY_CUSTOM -> "/mobile/custom/modules"
            else -> null
        }
    }

    /**
     * Search is off for these six constants only. Everything else reports true, including screens
     * such as WIDGETS or CHATS.
     */
    fun isSearch(): Boolean {
        return when (this) {
            SPRINT, REPORT_TODAY_TASK_INFO, REPORT_TODAY_TASK_INFO_BY_MONTH,
            CUSTOM_LISTS_DETAIL, FILE, TIME_TRACKER,
                -> false
            else -> true
        }
    }

    /**
     * Wraps the given ItemsGroup in this module's ModelItems subtype. Sixteen constants have one,
     * and the rest, such as EVENT or ISSUES, return null, which callers have to handle.
     */
    fun getViewModal(item: ItemsGroup): ModelItems? {

        return when (this) {
            TASK -> ModelItems.Task(item)
            PROJECT -> ModelItems.Project(item)
            INVOICES -> ModelItems.Invoices(item)
            PAYIN -> ModelItems.Payin(item)
            CRM_COMPANY -> ModelItems.CrmCompany(item)
            CRM_CONTACT -> ModelItems.CrmContact(item)
            CRM_LEADS -> ModelItems.CrmLeads(item)
            EMAIL -> ModelItems.Email(item)
            KNOWLEDGE_BASE -> ModelItems.KnowledgeBase(item)
            AGILE_PROJECT -> ModelItems.AgileProject(item)
            CUSTOM_LISTS -> ModelItems.CustomLists(item)
            COMPANY -> ModelItems.Company(item)
            CUSTOM_LISTS_ITEMS -> ModelItems.CustomListItems(item)
            CUSTOM_LISTS_DETAIL -> ModelItems.CustomListDetail(item)
            FILE -> ModelItems.File(item)
            TIME_TRACKER -> ModelItems.TimeTracker(item)
            else -> null
        }
    }

    /**
     * Offsets the ordinal by the number of TypeList values. If TypeList has N entries, TASK
     * (ordinal 0) gives N and EVENT gives N+1, so results never fall in 0 to N-1. Inserting,
     * removing or reordering constants, or changing the size of TypeList, shifts the number that
     * every later constant returns.
     */
    fun getTypeList(): Int {
        return TypeList.values().size + ordinal
    }

    /**
     * Returns a comma-separated list of field names, or null where none is set. TASK names six
     * fields, while COMPANY, CUSTOM_LISTS_ITEMS, CUSTOM_LISTS_DETAIL and BUSINESS_PROCESS_INSTANCE
     * ask for id only. As in getListType, there is no else branch, so each new constant needs its
     * own case.
     */
    fun getFields(): String? {
        return when (this) {
            TASK -> "id,name,deadline,plan_start_date,priority,status"
            // These constants have no field list. The trailing comma before the arrow is valid
            // syntax in a Kotlin when condition list.
            CALENDAR, TAPE, WIDGETS, CHATS, MORE_MODULES, CRM_ACCOUNT, NOTES, MY_ACCOUNT,
            FIN_PLAN_MONEY,
            REPORT_TODAY_TASK_INFO,
            REPORT_TODAY_TASK_INFO_BY_MONTH,
            MY_CUSTOM,
            CHECKITEM,
            -> null

            CRM_LEADS -> "id,name,active,manager_id,stage_id,pipeline_id"
            COMPANY -> "id"
            PROJECT -> "id,name,enddate,manager_id"
            INVOICES -> "id,invoice_number_print,date,status,manager_id,is_template"
            PAYIN -> "id,date"
            CRM_COMPANY -> "id,name"
            CRM_CONTACT -> "id,name"
            EMAIL -> "id,subject,flag_seen"
            KNOWLEDGE_BASE -> "id,knowledgebase_name,knowledgebase_description"
            AGILE_PROJECT -> "id,name,prefix_name,manager_id"
            CUSTOM_LISTS -> "id,name,icon"
            CUSTOM_LISTS_ITEMS -> "id"
            CUSTOM_LISTS_DETAIL -> "id"
            IMPREST_FUND_PAYIN -> "id,date"
            ACTS -> "id,name,number_print,date,email_status,account_name"
            BUSINESS_PROCESS_INSTANCE -> "id"
            ESTIMATE -> "id,estimate_number_print,date,status,manager_id"
            ABSENCE -> "id,comment,start_date,end_date"
            WORKSPACE -> "id,name,color_class"
            BUSINESS_PROCESS -> "id,name,icon"
            BUSINESS_PROCESS_TASK -> "id,name,description,created_at"
            GROUP_USER_LIST -> "id,name,description"
            // CHECKITEM_FILE and FILE request the same eight fields, so a change to one list does
            // not carry over to the other.
            CHECKITEM_FILE -> "id,uuid,name,ext,size,mime_type,ref,link"
            FILE -> "id,uuid,name,ext,size,mime_type,ref,link"
            EVENT -> "id,name,plan_start_date,plan_end_date"
            TIME_TRACKER -> "id,is_manual,description"
            SPRINT -> "id,name,started,sprint_estimate,count_issue,deadline,start_date"
            ISSUES -> "id,name,number_label,estimate,parent_issue_id,priority"
        }
    }
}

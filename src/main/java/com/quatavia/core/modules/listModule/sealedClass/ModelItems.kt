/*
 * Tags an ItemsGroup with the module it belongs to. Every subclass keeps the row unchanged in item
 * and adds nothing, so only a when over the sealed type tells them apart, and a when used as an
 * expression must cover every subclass.
 */
package com.quatavia.core.modules.listModule.sealedClass

import com.quatavia.core.modules.listModule.model.ItemsGroup

/**
 * A list row wrapped in the type of its module.
 */
sealed class ModelItems(val item: ItemsGroup) {
    class Task(item: ItemsGroup) : ModelItems(item)
    class Project(item: ItemsGroup) : ModelItems(item)
    class Invoices(item: ItemsGroup) : ModelItems(item)
    class Payin(item: ItemsGroup) : ModelItems(item)
    class CrmCompany(item: ItemsGroup) : ModelItems(item)
    class CrmContact(item: ItemsGroup) : ModelItems(item)
    /**
     * The case whose rows fill ItemsGroup's lead fields.
     */
    class CrmLeads(item: ItemsGroup) : ModelItems(item)
    class Email(item: ItemsGroup) : ModelItems(item)
    class KnowledgeBase(item: ItemsGroup) : ModelItems(item)
    class AgileProject(item: ItemsGroup) : ModelItems(item)
    class CustomLists(item: ItemsGroup) : ModelItems(item)
    class Company(item: ItemsGroup) : ModelItems(item)
    class CustomListItems(item: ItemsGroup) : ModelItems(item)
    class CustomListDetail(item: ItemsGroup) : ModelItems(item)
    class File(item: ItemsGroup) : ModelItems(item)
    class TimeTracker(item: ItemsGroup) : ModelItems(item)
}

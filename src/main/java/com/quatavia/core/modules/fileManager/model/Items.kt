/*
 * Declares an empty class with no members.
 */
package com.quatavia.core.modules.fileManager.model

class Items

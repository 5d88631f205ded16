/*
 * Declares Data, a class with no properties, parameters or methods.
 */
package com.quatavia.core.modules.dialogTextEditor.model

class Data

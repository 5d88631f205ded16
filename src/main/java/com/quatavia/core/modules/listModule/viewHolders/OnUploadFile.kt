/*
 * Declares OnUploadFile, an interface with no members to implement.
 */
package com.quatavia.core.modules.listModule.viewHolders

interface OnUploadFile

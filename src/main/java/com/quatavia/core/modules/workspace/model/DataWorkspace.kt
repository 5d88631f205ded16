/*
 * An empty class with no members, state or behaviour of its own.
 */
package com.quatavia.core.modules.workspace.model

class DataWorkspace

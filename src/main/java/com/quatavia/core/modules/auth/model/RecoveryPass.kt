/*
 * An empty class with no members, state or behaviour.
 */
package com.quatavia.core.modules.auth.model

class RecoveryPass

/*
 * Declares a class with no fields or methods, so it carries no data.
 */
package com.quatavia.core.model

class ErrorRequest

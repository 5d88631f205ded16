/*
 * Declares an empty class with no fields, constructor parameters or behavior.
 */
package com.quatavia.core.modules.timeTaskReport

class ModelTaskReportDetail

package com.quatavia.core.modules.formNative.models

class DataFormCoreCommand

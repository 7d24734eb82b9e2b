package com.salesforce.marketingcloud.sfmcsdk.components.logging;

/** Stand-in for the Marketing Cloud SDK's log levels (see com.salesforce.marketingcloud.sfmcsdk.SFMCSdk). */
public enum LogLevel { DEBUG, WARN, ERROR }

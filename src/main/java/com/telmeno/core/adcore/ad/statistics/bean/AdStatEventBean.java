package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * An ad statistic event as a bean: {@code AdStatisticsReporter.reportAdBean} sends the properties that its
 * class declares.
 */
public class AdStatEventBean {
}

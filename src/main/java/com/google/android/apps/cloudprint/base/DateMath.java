/*
 * Date tests measured against the current time. The isThisX methods compare calendar fields in the
 * default time zone. The isOlderThanX methods add fixed-length spans to a date in milliseconds and
 * compare the result with now.
 */
package com.google.android.apps.cloudprint.base;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateMath {
  /**
   * Fixed lengths: a month counts as 31 days and a year as 366, so "older than" is never true
   * early.
   */
  private static final long DAY_IN_MILLIS = TimeUnit.DAYS.toMillis(1L);
  private static final long MONTH_IN_MILLIS = TimeUnit.DAYS.toMillis(31L);
  private static final long YEAR_IN_MILLIS = TimeUnit.DAYS.toMillis(366L);

  /**
   * Returns true if the provided date is today (date is compared by era, year, and day of year).
   * 
   * @param date the date we wish to compare.
   * @return true if date is today.
   */
  public static boolean isToday(Date date) {
    // Each call reads the current time, so two calls around midnight can give different answers.
    Calendar today = Calendar.getInstance();
    Calendar comparison = Calendar.getInstance();
    comparison.setTime(date);
    // Era and year must match as well as day of year. Otherwise the same day number in a different
    // year would count as today.
    return today.get(Calendar.ERA) == comparison.get(Calendar.ERA) &&
        today.get(Calendar.YEAR) == comparison.get(Calendar.YEAR) &&
        today.get(Calendar.DAY_OF_YEAR) == comparison.get(Calendar.DAY_OF_YEAR);
  }

  /**
   * Determines if the provided date is older than the provided number of days. Calculations are
   * relative to the time at which the method is called. 
   * 
   * @param date the date to compare.
   * @param numDays the number of days to add to the date to determine the comparison.
   * @return true if date is older than the provided number of days.
   */
  public static boolean isOlderThanDays(Date date, int numDays) {
    long dateInMillis = date.getTime();
    long now = Calendar.getInstance().getTime().getTime();
    // The int is widened to long before it is multiplied, so a large day count does not overflow.
    // Example: a date from 3 days ago with numDays 2 gives date plus 2 days, which is before now,
    // so the result is true. With numDays 3 the two sides are nearly equal, and the result is
    // decided by the milliseconds that passed since the date was taken.
    return (dateInMillis + numDays * DAY_IN_MILLIS) < now;
  }

  /**
   * Returns true if the provided date is in this week.
   * 
   * @param date the date we wish to compare.
   * @return true if date is in this week, false otherwise.
   */
  public static boolean isThisWeek(Date date) {
    // Which day starts a week follows the default locale of Calendar.getInstance().
    Calendar today = Calendar.getInstance();
    Calendar comparison = Calendar.getInstance();
    comparison.setTime(date);
    // Same field comparison as isToday, but with WEEK_OF_YEAR in place of DAY_OF_YEAR. The dates
    // must also be close together, since late December and early January of one year can share a
    // week number.
    return today.get(Calendar.ERA) == comparison.get(Calendar.ERA) &&
        today.get(Calendar.YEAR) == comparison.get(Calendar.YEAR) &&
        today.get(Calendar.WEEK_OF_YEAR) == comparison.get(Calendar.WEEK_OF_YEAR) &&
        Math.abs(today.getTimeInMillis() - comparison.getTimeInMillis()) < MONTH_IN_MILLIS;
  }

  /**
   * Determines if the provided date is older than the provided number of months. Calculations are
   * relative to the time at which the method is called.
   * NOTE: Each month represents 31 days which means this should be used with caution.
   * 
   * @param date the date to compare.
   * @param numOfMonths the number of months to add to the date to determine the comparison.
   * @return true if date is older than the provided number of months.
   */
  public static boolean isOlderThanMonths(Date date, int numOfMonths) {
    long dateInMillis = date.getTime();
    long now = Calendar.getInstance().getTime().getTime();
    // Example: with numOfMonths 1, a date 32 days ago is older (32 > 31), but a date 31 days minus
    // one hour ago is not.
    return (dateInMillis + numOfMonths * MONTH_IN_MILLIS) < now;
  }
  
  /**
   * Returns true if the provided date is in this year.
   * 
   * @param date the date we wish to compare.
   * @return true if date is in this year, false otherwise.
   */
  public static boolean isThisYear(Date date) {
    Calendar today = Calendar.getInstance();
    Calendar comparison = Calendar.getInstance();
    comparison.setTime(date);
    // Only era and year are compared, so 1 January and 31 December of the same year both match.
    return today.get(Calendar.ERA) == comparison.get(Calendar.ERA) &&
        today.get(Calendar.YEAR) == comparison.get(Calendar.YEAR);
  }

  /**
   * Determines if the provided date is older than the provided number of years. Calculations are
   * relative to the time at which the method is called.
   * NOTE: Each year represents 366 days which means this should be used with caution.
   * 
   * @param date the date to compare.
   * @param numOfYears the number of years to add to the date to determine the comparison.
   * @return true if date is older than the provided number of years.
   */
  public static boolean isOlderThanYears(Date date, int numOfYears) {
    long dateInMillis = date.getTime();
    long now = Calendar.getInstance().getTime().getTime();
    // Example: with numOfYears 1, a date 365 days ago is not older, because the span counts as 366
    // days.
    return (dateInMillis + numOfYears * YEAR_IN_MILLIS) < now;
  }
}

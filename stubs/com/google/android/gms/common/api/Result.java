// Stand-in for Google Play services (com.google.android.gms.common.api.Result): the result of an API call.
package com.google.android.gms.common.api;

/**
 * Declares no getStatus, unlike the Play services Result.
 */
public interface Result {
}

/*
 * A marker interface that joins host and common-parameter supply, so one object can serve both.
 */
package com.pridelio.http.functions;

public interface IAppContext extends IHttpHost, IHttpCommonParams {
}

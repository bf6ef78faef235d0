/*
 * Declares an empty final class with no members, fields or behavior.
 */
package jd.online.app;

public final class App_ComponentTreeDeps {}

/*
 * Stand-in for the push service's client SDK (not served): the result of a command (e.g. binding an alias) as handed
 * to the app's intent service. The app uses it as a type only.
 */
package com.igexin.sdk.message;

/**
 * 命令回执
 */
public class GTCmdMessage {
}

/*
 * STAND-IN for the signing vendor's SKVerifyExtInfo (com.dalronia.sign), which can't be had here.
 * SignHelper only creates one and hands it to SKVerifyc.verifySignExt; nothing reads it, so the
 * stand-in holds nothing.
 */
package com.dalronia.sign;

public class SKVerifyExtInfo
{
}

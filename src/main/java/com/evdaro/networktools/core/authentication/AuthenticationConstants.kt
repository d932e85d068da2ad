/*
 * Fixed string settings for sign-in: the authority, client identifier, redirect URI and resource.
 */
package com.evdaro.networktools.core.authentication

const val AUTHORITY = "https://login.microsoftonline.com/tenant.example"
const val CLIENT_ID = "YOUR_CLIENT_ID"
const val REDIRECT_URI = "com.example.networktools.beta://auth"
const val RESOURCE = "https://graph.windows.net/"

/*
 * Declares an empty package-private class named logger with no members.
 */
package com.talrolio.service;

class logger {

}

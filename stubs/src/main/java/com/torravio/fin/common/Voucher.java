// Stand-in for the Torravio host: the voucher of a transaction; the module reads nothing of it.
package com.torravio.fin.common;

public class Voucher {
}

package vpda.ventaspda;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.sql.SQL;

/**
 * Client account checks for the sales flow. Client and account rows come from main._database, and
 * receipts come from main._database2.
 */
public class general {
    private static general mostCurrent = new general();

    // Checks the client's current account (credit limit, unpaid and overdue invoices).
    // Messages are shown only when _showmessage is 1; returns false when the client may not buy.
    public static boolean checkClientCredit(BA _ba, String _clientid, int _showmessage) throws Exception {
        // Only the branch where main._g_valestadocli is "SI" can return false. The other two
        // branches show at most a message and always reach the final return true. In the blocking
        // branch the checks run in a fixed order (credit, unpaid count, overdue), and only the
        // first one that fails is reported.
        double _saldo = 0.0;
        SQL.CursorWrapper _listado = new SQL.CursorWrapper();
        SQL.CursorWrapper _listado2 = new SQL.CursorWrapper();
        double _credito = 0.0;
        int _impagaspermitidas = 0;
        InputDialog.DateDialog _datedialog = new InputDialog.DateDialog();
        // The date dialog only splits the current time into year, month and day to build today's
        // yyyyMMdd string below.
        _datedialog.setYear(DateTime.GetYear(DateTime.getNow()));
        _datedialog.setMonth(DateTime.GetMonth(DateTime.getNow()));
        _datedialog.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
        // Today as yyyyMMdd
        String _todaydate = BA.NumberToString(_datedialog.getYear()) + _zeropad(_ba, _datedialog.getMonth(), 2)
                + _zeropad(_ba, _datedialog.getDayOfMonth(), 2);
        if (main._g_valestadocli.equals("SI")) {
            _listado.setObject(main._database.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",
                    new String[] { _clientid }));
            if (_listado.getRowCount() > 0) {
                _listado.setPosition(0);
                // clideuda is compared as the credit limit and clisaldo as the allowed unpaid
                // count. With no client row both stay 0, so any positive balance or any unpaid
                // invoice blocks the sale.
                _credito = _listado.GetDouble("clideuda");
                _impagaspermitidas = _listado.GetInt("clisaldo");
            }
            _listado.Close();
            // Outstanding balance over all invoices
            _listado.setObject(main._database.ExecQuery2("SELECT * FROM cuentascorrientes WHERE cliid = ? ORDER BY ctaid",
                    new String[] { _clientid }));
            if (_listado.getRowCount() > 0) {
                int _ultima = _listado.getRowCount() - 1;
                for (int _icont = 0; _icont <= _ultima; _icont++) {
                    _listado.setPosition(_icont);
                    double _pagado = 0.0;
                    // The paid amount of one invoice is the comimp sum over this client's receipts
                    // with recanu = 0 whose comnum equals the trimmed invoice number. Every loop
                    // below repeats this query.
                    _listado2.setObject(main._database2.ExecQuery2("SELECT SUM(comimp) AS pagado FROM reciboscomprobantes,recibos WHERE reciboscomprobantes.recid = recibos.recid AND recibos.cliid = ? AND recibos.recanu = 0 AND comnum = ?",
                            new String[] { _clientid, _listado.GetString("ctanumero").trim() }));
                    if (_listado2.getRowCount() > 0) {
                        int _ultima2 = _listado2.getRowCount() - 1;
                        for (int _jcont = 0; _jcont <= _ultima2; _jcont++) {
                            _listado2.setPosition(_jcont);
                            _pagado += _listado2.GetDouble("pagado");
                        }
                    }
                    // Only a positive remainder is added, so an overpaid invoice never offsets
                    // another. With balances 100 (30 paid) and 50 (80 paid) the total is 70, not
                    // 40.
                    _saldo = _listado.GetDouble("ctasaldo").doubleValue() - _pagado > 0.0
                            ? _listado.GetDouble("ctasaldo").doubleValue() - _pagado + _saldo : _saldo;
                    _listado2.Close();
                }
            }
            // Unpaid invoices, counted at most once per invoice date
            int _impagas = 0;
            _listado.setObject(main._database.ExecQuery2("SELECT * FROM cuentascorrientes WHERE cliid = ?",
                    new String[] { _clientid }));
            if (_listado.getRowCount() > 0) {
                _listado.setPosition(0);
                String _fechafactura = _listado.GetString("ctafecha");
                int _ultima = _listado.getRowCount() - 1;
                int _contada = 0;
                // Each pass checks the row the cursor is on and then moves to row _icont. _contada
                // resets when ctafecha changes, so unpaid invoices on one date count once. This
                // grouping relies on rows with the same date arriving one after another, and this
                // query sets no order.
                for (int _icont = 1; _icont <= _ultima; _icont++) {
                    double _pagado = 0.0;
                    _listado2.setObject(main._database2.ExecQuery2("SELECT SUM(comimp) AS pagado FROM reciboscomprobantes,recibos WHERE reciboscomprobantes.recid = recibos.recid AND recibos.cliid = ? AND recibos.recanu = 0 AND comnum = ?",
                            new String[] { _clientid, _listado.GetString("ctanumero").trim() }));
                    if (_listado2.getRowCount() > 0) {
                        int _ultima2 = _listado2.getRowCount() - 1;
                        for (int _jcont = 0; _jcont <= _ultima2; _jcont++) {
                            _listado2.setPosition(_jcont);
                            _pagado += _listado2.GetDouble("pagado");
                        }
                    }
                    if (_listado.GetDouble("ctasaldo") - _pagado > 0.0 && _contada == 0) {
                        _impagas++;
                        _contada = 1;
                    }
                    _listado2.Close();
                    _listado.setPosition(_icont);
                    if (!_listado.GetString("ctafecha").equals(_fechafactura)) {
                        _fechafactura = _listado.GetString("ctafecha");
                        _contada = 0;
                    }
                }
            }
            _listado.Close();
            // Unpaid invoices dated before today
            _listado.setObject(main._database.ExecQuery2("SELECT * FROM cuentascorrientes WHERE cliid = ? ORDER BY ctaid",
                    new String[] { _clientid }));
            double _vencidas = 0.0;
            if (_listado.getRowCount() > 0) {
                int _ultima = _listado.getRowCount() - 1;
                for (int _icont = 0; _icont <= _ultima; _icont++) {
                    _listado.setPosition(_icont);
                    double _pagado = 0.0;
                    _listado2.setObject(main._database2.ExecQuery2("SELECT SUM(comimp) AS pagado FROM reciboscomprobantes,recibos WHERE reciboscomprobantes.recid = recibos.recid AND recibos.cliid = ? AND recibos.recanu = 0 AND comnum = ?",
                            new String[] { _clientid, _listado.GetString("ctanumero").trim() }));
                    if (_listado2.getRowCount() > 0) {
                        int _ultima2 = _listado2.getRowCount() - 1;
                        for (int _jcont = 0; _jcont <= _ultima2; _jcont++) {
                            _listado2.setPosition(_jcont);
                            _pagado += _listado2.GetDouble("pagado");
                        }
                    }
                    // ctafecha is read as a two-digit day at positions 0-1, a month at 3-4 and a
                    // four-digit year at the end. It is rebuilt as yyyyMMdd so that numeric order
                    // matches calendar order. A non-numeric result makes Double.parseDouble throw
                    // NumberFormatException. An invoice is overdue here as soon as its date is
                    // before today, with no grace days.
                    if (_listado.GetDouble("ctasaldo") - _pagado > 0.0 && Double.parseDouble(_todaydate)
                            > Double.parseDouble(_rightchars(_ba, _listado.GetString("ctafecha"), 4L)
                            + _listado.GetString("ctafecha").substring(3, 5)
                            + _leftchars(_ba, _listado.GetString("ctafecha"), 2L))) {
                        _vencidas = 1.0;
                        // The cursor is closed here because the break skips the close at the end
                        // of the loop.
                        _listado2.Close();
                        break;
                    }
                    _listado2.Close();
                }
            }
            // The test is strictly greater, so a balance equal to the credit still passes.
            if (_saldo > _credito) {
                if (_showmessage == 1) {
                    Common.Msgbox(BA.ObjectToCharSequence("El cliente supera el cr\u00e9dito permitido. Saldo actual/Cr\u00e9dito: "
                            + BA.NumberToString(_saldo) + "/" + BA.NumberToString(_credito)),
                            BA.ObjectToCharSequence("Ventas PDA"), _ba);
                }
                return false;
            }
            // An unpaid count equal to the allowed count still passes.
            if (_impagas > _impagaspermitidas) {
                if (_showmessage == 1) {
                    Common.Msgbox(BA.ObjectToCharSequence("El cliente supera la cantidad de facturas impagas permitidas. Impagas/Permitidas: "
                            + BA.NumberToString(_impagas) + "/" + BA.NumberToString(_impagaspermitidas)),
                            BA.ObjectToCharSequence("Ventas PDA"), _ba);
                }
                return false;
            }
            if (_vencidas == 1.0) {
                if (_showmessage == 1) {
                    Common.Msgbox(BA.ObjectToCharSequence("El cliente posee facturas vencidas."),
                            BA.ObjectToCharSequence("Ventas PDA"), _ba);
                }
                return false;
            }
            // Any invoice with balance only gives a warning
            _listado.setObject(main._database.ExecQuery2("SELECT * FROM cuentascorrientes WHERE cliid = ? ORDER BY ctaid",
                    new String[] { _clientid }));
            // This is reached only after all three blocking checks pass. A remaining balance only
            // raises a warning, and the method still returns true.
            double _consaldo = 0.0;
            if (_listado.getRowCount() > 0) {
                int _ultima = _listado.getRowCount() - 1;
                for (int _icont = 0; _icont <= _ultima; _icont++) {
                    _listado.setPosition(_icont);
                    double _pagado = 0.0;
                    _listado2.setObject(main._database2.ExecQuery2("SELECT SUM(comimp) AS pagado FROM reciboscomprobantes,recibos WHERE reciboscomprobantes.recid = recibos.recid AND recibos.cliid = ? AND recibos.recanu = 0 AND comnum = ?",
                            new String[] { _clientid, _listado.GetString("ctanumero").trim() }));
                    if (_listado2.getRowCount() > 0) {
                        int _ultima2 = _listado2.getRowCount() - 1;
                        for (int _jcont = 0; _jcont <= _ultima2; _jcont++) {
                            _listado2.setPosition(_jcont);
                            _pagado = _listado2.GetDouble("pagado") + _pagado;
                        }
                    }
                    if (_listado.GetDouble("ctasaldo") - _pagado > 0.0) {
                        _consaldo = 1.0;
                        _listado2.Close();
                        break;
                    }
                    _listado2.Close();
                }
            }
            if (_consaldo == 1.0 && _showmessage == 1) {
                Common.Msgbox(BA.ObjectToCharSequence("El cliente posee facturas con saldo."),
                        BA.ObjectToCharSequence("Ventas PDA"), _ba);
            }
        } else {
            if (main._g_pagos.equals("SI")) {
                int _dias = 0;
                _listado.setObject(main._database.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",
                        new String[] { _clientid }));
                if (_listado.getRowCount() > 0) {
                    _listado.setPosition(0);
                    _dias = _listado.GetInt("clictactedias");
                }
                _listado.Close();
                // A client value of 0, or a missing client row, falls back to
                // main._g_ctactediasven.
                if (_dias == 0) {
                    _dias = main._g_ctactediasven;
                }
                // Unpaid invoices past their due date (or past invoice date plus the allowed days)
                _listado.setObject(main._database.ExecQuery2("SELECT * FROM cuentascorrientes WHERE cliid = ?",
                        new String[] { _clientid }));
                double _vencidas = 0.0;
                if (_listado.getRowCount() > 0) {
                    int _ultima = _listado.getRowCount() - 1;
                    for (int _icont = 0; _icont <= _ultima; _icont++) {
                        _listado.setPosition(_icont);
                        double _pagado = 0.0;
                        _listado2.setObject(main._database2.ExecQuery2("SELECT SUM(comimp) AS pagado FROM reciboscomprobantes,recibos WHERE reciboscomprobantes.recid = recibos.recid AND recibos.cliid = ? AND recibos.recanu = 0 AND comnum = ?",
                                new String[] { _clientid, _listado.GetString("ctanumero").trim() }));
                        if (_listado2.getRowCount() > 0) {
                            int _ultima2 = _listado2.getRowCount() - 1;
                            for (int _jcont = 0; _jcont <= _ultima2; _jcont++) {
                                _listado2.setPosition(_jcont);
                                _pagado += _listado2.GetDouble("pagado");
                            }
                        }
                        if (_listado.GetDouble("ctasaldo") - _pagado > 0.0) {
                            String _fechafactura = _listado.GetString("ctafecha");
                            // With a due date, the invoice is overdue once today is past
                            // ctavencimiento itself. Without one, it is overdue once today is past
                            // ctafecha plus _dias. _adddaystodate takes day, month and year as
                            // separate strings, and its result must parse as a yyyyMMdd number for
                            // the comparison to hold.
                            if (!_listado.GetString("ctavencimiento").equals("")) {
                                String _fechavencimiento = _listado.GetString("ctavencimiento");
                                if (Double.parseDouble(_todaydate) > Double.parseDouble(_rightchars(_ba, _fechavencimiento, 4L)
                                        + _fechavencimiento.substring(3, 5) + _leftchars(_ba, _fechavencimiento, 2L))) {
                                    _vencidas = 1.0;
                                    _listado2.Close();
                                    break;
                                }
                            } else if (Double.parseDouble(_todaydate) > Double.parseDouble(_adddaystodate(_ba,
                                    _leftchars(_ba, _fechafactura, 2L), _fechafactura.substring(3, 5),
                                    _rightchars(_ba, _fechafactura, 4L), _dias))) {
                                _vencidas = 1.0;
                                _listado2.Close();
                                break;
                            }
                        }
                        _listado2.Close();
                    }
                }
                _listado.Close();
                // In this branch an overdue invoice only shows a message. The balance warning is
                // skipped when overdue was already reported.
                if (_vencidas == 1.0) {
                    if (_showmessage == 1) {
                        Common.Msgbox(BA.ObjectToCharSequence("El cliente posee facturas vencidas."),
                                BA.ObjectToCharSequence("Ventas PDA"), _ba);
                    }
                } else {
                    _listado.setObject(main._database.ExecQuery2("SELECT * FROM cuentascorrientes WHERE cliid = ? ORDER BY ctaid",
                            new String[] { _clientid }));
                    double _consaldo = 0.0;
                    if (_listado.getRowCount() > 0) {
                        int _ultima = _listado.getRowCount() - 1;
                        for (int _icont = 0; _icont <= _ultima; _icont++) {
                            _listado.setPosition(_icont);
                            double _pagado = 0.0;
                            _listado2.setObject(main._database2.ExecQuery2("SELECT SUM(comimp) AS pagado FROM reciboscomprobantes,recibos WHERE reciboscomprobantes.recid = recibos.recid AND recibos.cliid = ? AND recibos.recanu = 0 AND comnum = ?",
                                    new String[] { _clientid, _listado.GetString("ctanumero").trim() }));
                            if (_listado2.getRowCount() > 0) {
                                int _ultima2 = _listado2.getRowCount() - 1;
                                for (int _jcont = 0; _jcont <= _ultima2; _jcont++) {
                                    _listado2.setPosition(_jcont);
                                    _pagado = _listado2.GetDouble("pagado") + _pagado;
                                }
                            }
                            if (_listado.GetDouble("ctasaldo") - _pagado > 0.0) {
                                _consaldo = 1.0;
                                _listado2.Close();
                                break;
                            }
                            _listado2.Close();
                        }
                    }
                    if (_consaldo == 1.0 && _showmessage == 1) {
                        Common.Msgbox(BA.ObjectToCharSequence("El cliente posee facturas con saldo."),
                                BA.ObjectToCharSequence("Ventas PDA"), _ba);
                    }
                }
            } else {
                int _dias = 0;
                _listado.setObject(main._database.ExecQuery2("SELECT * FROM clientes WHERE cliid = ?",
                        new String[] { _clientid }));
                if (_listado.getRowCount() > 0) {
                    _listado.setPosition(0);
                    _dias = _listado.GetInt("clictactedias");
                }
                _listado.Close();
                if (_dias == 0) {
                    _dias = main._g_ctactediasven;
                }
                // Without payment records the account's own paid amount is used
                _listado.setObject(main._database.ExecQuery2("SELECT * FROM cuentascorrientes WHERE cliid = ? AND ctapagado < ctasaldo AND ctasaldo > 0",
                        new String[] { _clientid }));
                // Here the open amount comes from ctapagado in the account row, not from receipts.
                // The query already keeps only rows with something left to pay.
                double _vencidas = 0.0;
                if (_listado.getRowCount() > 0) {
                    int _ultima = _listado.getRowCount() - 1;
                    for (int _icont = 0; _icont <= _ultima; _icont++) {
                        _listado.setPosition(_icont);
                        String _fechafactura = _listado.GetString("ctafecha");
                        // When ctavencimiento is set it replaces ctafecha, and _dias are still
                        // added to it.
                        if (!_listado.GetString("ctavencimiento").equals("")) {
                            _fechafactura = _listado.GetString("ctavencimiento");
                        }
                        if (Double.parseDouble(_todaydate) > Double.parseDouble(_adddaystodate(_ba, _leftchars(_ba, _fechafactura, 2L),
                                _fechafactura.substring(3, 5), _rightchars(_ba, _fechafactura, 4L), _dias))) {
                            _vencidas = 1.0;
                            break;
                        }
                    }
                }
                _listado.Close();
                if (_vencidas == 1.0) {
                    if (_showmessage == 1) {
                        Common.Msgbox(BA.ObjectToCharSequence("El cliente posee facturas vencidas."),
                                BA.ObjectToCharSequence("Ventas PDA"), _ba);
                    }
                } else {
                    double _consaldo = 0.0;
                    // An aggregate query yields one row even when nothing matches. So the warning
                    // depends on the summed value being positive, not on the row count.
                    _listado.setObject(main._database.ExecQuery2("SELECT SUM(ctasaldo - ctapagado) AS saldo FROM cuentascorrientes WHERE cliid = ? AND ctapagado < ctasaldo AND ctasaldo > 0",
                            new String[] { _clientid }));
                    if (_listado.getRowCount() > 0) {
                        _listado.setPosition(0);
                        if (_listado.GetDouble("saldo") > 0.0) {
                            _consaldo = 1.0;
                        }
                    }
                    _listado.Close();
                    if (_consaldo == 1.0 && _showmessage == 1) {
                        Common.Msgbox(BA.ObjectToCharSequence("El cliente posee facturas con saldo."),
                                BA.ObjectToCharSequence("Ventas PDA"), _ba);
                    }
                }
            }
        }
        return true;
    }
}

package vpda.ventaspda;

import ADR.stringdemo.stringfunctions;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

/**
 * Order line discount updates and string helpers. The discount limit state lives in
 * _g_topesuperado and _g_acciondescuentoolatotal of mostCurrent._main and is shared across calls.
 */
public class general {
    private static general mostCurrent = new general();

    public static String _updatelinediscount(BA ba, int _retornableporcentaje, double _proprecio, double _proporiva,
            double _procantbultounidad, int _procantbultounidadtemporal, double _peddetcantidad, double _peddetpordes,
            int _pedid, String _proid, double _dtopesupported, int _peddetacciontopesuperado) throws Exception {
        // Nothing is calculated or written unless no earlier line exceeded the discount limit; the
        // method always returns "".
        if (mostCurrent._main._g_topesuperado == 0) {
            double _svc;
            if (mostCurrent._main._g_bultounidad.equals("SI")) {
                _peddetcantidad = _tounidades(ba, _peddetcantidad, _procantbultounidadtemporal);
                // _svc grows with the quantity, in units when packages are converted, and is left
                // out of the discount base.
                _svc = _procantbultounidad * _peddetcantidad;
            } else {
                _svc = _procantbultounidad * _peddetcantidad;
            }
            double _importebruto = _peddetcantidad * _proprecio;
            double _importe = Common.Round2(_importebruto, mostCurrent._main._g_decimales);
            double _importedescuento;
            if (mostCurrent._main._g_dessobreneto.equals("SI")) {
                // With discount over net, VAT is taken out of the base first. Example: amount
                // 121.00, no _svc, 21% VAT and 10% discount give base 100.00 and discount 10.00;
                // over gross it would be 12.10.
                double _netosiniva = (_importe - _svc) / (_proporiva / 100.0 + 1.0);
                double _descuento = Common.Round2((_importe - _svc) / (_proporiva / 100.0 + 1.0) * _peddetpordes / 100.0,
                        mostCurrent._main._g_decimales);
                _importedescuento = 0.0 + _descuento;
                double _neto = _importe - _descuento;
            } else {
                double _netosiniva = _importe - _svc;
                double _descuento = Common.Round2((_importe - _svc) * _peddetpordes / 100.0,
                        mostCurrent._main._g_decimales);
                _importedescuento = 0.0 + _descuento;
                double _neto = _importe - _descuento;
            }
            mostCurrent._main._g_topesuperado = 0;
            // remaining amount up to the discount limit of the action
            double _restante;
            // A positive _dtopesupported caps the discount accumulated across lines in
            // _g_acciondescuentoolatotal; zero or below means no cap, and the total is left
            // unchanged.
            if (_dtopesupported > 0.0) {
                if (mostCurrent._main._g_acciondescuentoolatotal + _importedescuento <= _dtopesupported) {
                    mostCurrent._main._g_acciondescuentoolatotal += _importedescuento;
                    _restante = 0.0;
                } else {
                    _restante = _dtopesupported - mostCurrent._main._g_acciondescuentoolatotal;
                    if (_restante <= 0.0) {
                        _importedescuento = 0.0;
                    } else {
                        // limit exceeded: scale the percentage down to the remaining amount
                        mostCurrent._main._g_topesuperado = 1;
                        // Reaching here means the accumulated total plus this discount exceeds the
                        // limit while the remainder is positive, so _importedescuento is above
                        // _restante and above zero, and the division never divides by zero.
                        // Example: limit 50, total 45, discount 10.00 at 10% give a remainder of 5
                        // and a new percentage of 5.
                        _peddetpordes = Common.Round2(_restante * _peddetpordes / _importedescuento, 5);
                        if (mostCurrent._main._g_dessobreneto.equals("SI")) {
                            double _netosiniva = (_importe - _svc) / (_proporiva / 100.0 + 1.0);
                            double _descuento = Common.Round2(
                                    (_importe - _svc) / (_proporiva / 100.0 + 1.0) * _peddetpordes / 100.0,
                                    mostCurrent._main._g_decimales);
                            _importedescuento = 0.0 + _descuento;
                            double _neto = _importe - _descuento;
                        } else {
                            double _netosiniva = _importe - _svc;
                            double _descuento = Common.Round2((_importe - _svc) * _peddetpordes / 100.0,
                                    mostCurrent._main._g_decimales);
                            _importedescuento = 0.0 + _descuento;
                            double _neto = _importe - _descuento;
                        }
                        mostCurrent._main._g_acciondescuentoolatotal += _importedescuento;
                    }
                }
            } else {
                _restante = 0.0;
            }
            if (_dtopesupported > 0.0) {
                // With the limit exceeded and a positive remainder that differs from the
                // recomputed discount, the exact remainder is written as the discount, while the
                // accumulated total received the recomputed amount. In every other case the
                // computed discount is written, which is 0 once the limit was already used up.
                if (mostCurrent._main._g_topesuperado != 1 || !(_restante > 0.0) || _restante == _importedescuento) {
                    _restante = _importedescuento;
                }
            } else {
                _restante = _importedescuento;
            }
            // The percentage is stored with two decimals, although the scaled one was kept to
            // five.
            double _pordes = Common.Round2(_peddetpordes, 2);
            double _descuentofinal = Common.Round2(_restante, mostCurrent._main._g_decimales);
            String _sql = "UPDATE pedidosdetalle SET peddettot = "
                    + BA.NumberToString(Common.Round2(_importe - _descuentofinal, mostCurrent._main._g_decimales)) + ",";
            _sql = _sql + "peddetpordes = " + BA.NumberToString(_pordes) + ",";
            _sql = _sql + "peddetimpdes = " + BA.NumberToString(_descuentofinal) + ",";
            _sql = _sql + "peddetaccion = " + BA.NumberToString(_retornableporcentaje) + ",";
            _sql = _sql + "peddetacciontopesuperado = " + BA.NumberToString(mostCurrent._main._g_topesuperado);
            // Numbers are concatenated into the statement; only the product id is bound as a
            // parameter.
            _sql = _sql + " WHERE pedid = " + BA.NumberToString(_pedid) + " And proid = ?";
            mostCurrent._main._databasepedidos.ExecNonQuery2(_sql, Common.ArrayToList(new Object[] { _proid }));
            _updateordertotals(ba, _pedid);
        }
        return "";
    }

    public static String _updatecombolinediscount(BA ba, int _retornableporcentaje, double _proprecio,
            double _proporiva, double _procantbultounidad, int _procantbultounidadtemporal, double _peddetcantidad,
            double _peddetpordes, int _pedid, String _proid, double _dtopesupported, int _peddetacciontopesuperado,
            String _peddetpromocodigo, double _peddetpordes2) throws Exception {
        double _restante = 0.0;
        // Without a promo code the line always discounts over the amount less _svc, with no
        // net-of-VAT variant, and only rows with an empty procodcombo are updated.
        if (_peddetpromocodigo.equals("")) {
            if (mostCurrent._main._g_topesuperado == 0) {
                double _svc;
                if (mostCurrent._main._g_bultounidad.equals("SI")) {
                    _peddetcantidad = _tounidades(ba, _peddetcantidad, _procantbultounidadtemporal);
                    _svc = _procantbultounidad * _peddetcantidad;
                } else {
                    _svc = _procantbultounidad * _peddetcantidad;
                }
                double _importebruto = _peddetcantidad * _proprecio;
                double _importe = Common.Round2(_importebruto, mostCurrent._main._g_decimales);
                double _netosiniva = _importe - _svc;
                double _descuento = Common.Round2((_importe - _svc) * _peddetpordes / 100.0,
                        mostCurrent._main._g_decimales);
                double _importedescuento = 0.0 + _descuento;
                double _neto = _importe - _descuento;
                mostCurrent._main._g_topesuperado = 0;
                if (_dtopesupported > 0.0) {
                    if (mostCurrent._main._g_acciondescuentoolatotal + _importedescuento <= _dtopesupported) {
                        mostCurrent._main._g_acciondescuentoolatotal += _importedescuento;
                        _restante = 0.0;
                    } else {
                        _restante = _dtopesupported - mostCurrent._main._g_acciondescuentoolatotal;
                        if (_restante <= 0.0) {
                            _importedescuento = 0.0;
                        } else {
                            mostCurrent._main._g_topesuperado = 1;
                            _peddetpordes = Common.Round2(_restante * _peddetpordes / _importedescuento, 5);
                            double _netosinivarecalc = _importe - _svc;
                            double _descuentorecalc = Common.Round2((_importe - _svc) * _peddetpordes / 100.0,
                                    mostCurrent._main._g_decimales);
                            _importedescuento = 0.0 + _descuentorecalc;
                            double _netorecalc = _importe - _descuentorecalc;
                            mostCurrent._main._g_acciondescuentoolatotal += _importedescuento;
                        }
                    }
                }
                if (_dtopesupported > 0.0) {
                    if (mostCurrent._main._g_topesuperado != 1 || !(_restante > 0.0)
                            || _restante == _importedescuento) {
                        _restante = _importedescuento;
                    }
                } else {
                    _restante = _importedescuento;
                }
                double _pordes = Common.Round2(_peddetpordes, 2);
                double _descuentofinal = Common.Round2(_restante, mostCurrent._main._g_decimales);
                String _sql = "UPDATE pedidosdetalle SET peddettot = "
                        + BA.NumberToString(Common.Round2(_importe - _descuentofinal, mostCurrent._main._g_decimales))
                        + ",";
                _sql = _sql + "peddetpordes = " + BA.NumberToString(_pordes) + ",";
                _sql = _sql + "peddetimpdes = " + BA.NumberToString(_descuentofinal) + ",";
                // Here the whole line discount counts toward the limit, so peddetimpdesola equals
                // peddetimpdes.
                _sql = _sql + "peddetimpdesola = " + BA.NumberToString(_descuentofinal) + ",";
                _sql = _sql + "peddetaccion = " + BA.NumberToString(_retornableporcentaje) + ",";
                _sql = _sql + "peddetacciontopesuperado = " + BA.NumberToString(mostCurrent._main._g_topesuperado);
                _sql = _sql + " WHERE pedid = " + BA.NumberToString(_pedid) + " And proid = ?"
                        + " And procodcombo = ''";
                mostCurrent._main._databasepedidos.ExecNonQuery2(_sql, Common.ArrayToList(new Object[] { _proid }));
                _updateordertotalsola(ba, _pedid);
            }
        } else {
            if (mostCurrent._main._g_topesuperado == 0) {
                double _svc;
                if (mostCurrent._main._g_bultounidad.equals("SI")) {
                    // a fractional quantity is taken as a fraction of the package
                    if (_peddetcantidad - Common.Floor(_peddetcantidad) > 0.0) {
                        // Example: 0.5 with 12 units per package gives 6 units; 0.3 with 12 gives
                        // floor(3.6) = 3.
                        _peddetcantidad = Common.Floor(_procantbultounidadtemporal * _peddetcantidad);
                    } else {
                        _peddetcantidad = _tounidades(ba, _peddetcantidad, _procantbultounidadtemporal);
                    }
                    _svc = _procantbultounidad * _peddetcantidad;
                } else {
                    _svc = _procantbultounidad * _peddetcantidad;
                }
                double _importebruto = _peddetcantidad * _proprecio;
                double _importe = Common.Round2(_importebruto, mostCurrent._main._g_decimales);
                double _descuento1 = Common.Round2((_importe - _svc) * _peddetpordes2 / 100.0,
                        mostCurrent._main._g_decimales);
                // The discounts chain: the second percentage applies to what is left after the
                // first. Example: base 100.00, _peddetpordes2 10 and _peddetpordes 5 give 10.00
                // and then 4.50, for a total of 14.50.
                double _descuento2 = Common.Round2((_importe - _svc - _descuento1) * _peddetpordes / 100.0,
                        mostCurrent._main._g_decimales);
                double _descuentototal = _descuento1 + _descuento2;
                double _neto = _importe - _descuento1 - _descuento2;
                mostCurrent._main._g_topesuperado = 0;
                double _restantecombo;
                if (_dtopesupported > 0.0) {
                    // Only the second discount counts against the limit; the first is never
                    // capped.
                    if (mostCurrent._main._g_acciondescuentoolatotal + _descuento2 <= _dtopesupported) {
                        mostCurrent._main._g_acciondescuentoolatotal += _descuento2;
                        _restantecombo = 0.0;
                    } else {
                        _restantecombo = _dtopesupported - mostCurrent._main._g_acciondescuentoolatotal;
                        if (_restantecombo <= 0.0) {
                            _descuento2 = 0.0;
                        } else {
                            mostCurrent._main._g_topesuperado = 1;
                            // As on a plain line, _descuento2 exceeds the positive remainder here,
                            // so the division is nonzero. Only _peddetpordes is scaled, so the
                            // first discount recomputes to the same value.
                            _peddetpordes = Common.Round2(_restantecombo * _peddetpordes / _descuento2, 5);
                            double _descuento1recalc = Common.Round2((_importe - _svc) * _peddetpordes2 / 100.0,
                                    mostCurrent._main._g_decimales);
                            _descuento2 = Common.Round2((_importe - _svc - _descuento1recalc) * _peddetpordes / 100.0,
                                    mostCurrent._main._g_decimales);
                            double _netorecalc = _importe - _descuento1recalc - _descuento2;
                            mostCurrent._main._g_acciondescuentoolatotal += _descuento2;
                            _descuentototal = _descuento1recalc + _descuento2;
                        }
                    }
                } else {
                    _restantecombo = 0.0;
                }
                if (_dtopesupported > 0.0) {
                    if (mostCurrent._main._g_topesuperado != 1 || !(_restantecombo > 0.0)
                            || _restantecombo == _descuento2) {
                        _restantecombo = _descuento2;
                    }
                } else {
                    _restantecombo = _descuento2;
                }
                Common.Round2(_peddetpordes2, 2);
                double _pordes = Common.Round2(_peddetpordes, 2);
                double _descuentoola = Common.Round2(_restantecombo, mostCurrent._main._g_decimales);
                double _descuentofinal = Common.Round2(_descuentototal, mostCurrent._main._g_decimales);
                String _sql = "UPDATE pedidosdetalle SET peddettot = "
                        + BA.NumberToString(Common.Round2(_importe - _descuentofinal, mostCurrent._main._g_decimales))
                        + ",";
                // Column peddetpordes2 is written from the capped _peddetpordes rounded to two
                // decimals; _peddetpordes2 itself is not stored.
                _sql = _sql + "peddetpordes2 = " + BA.NumberToString(_pordes) + ",";
                _sql = _sql + "peddetimpdes = " + BA.NumberToString(_descuentofinal) + ",";
                // peddetimpdes holds both discounts together, peddetimpdesola only the part
                // governed by the limit.
                _sql = _sql + "peddetimpdesola = " + BA.NumberToString(_descuentoola) + ",";
                _sql = _sql + "peddetaccion = " + BA.NumberToString(_retornableporcentaje) + ",";
                _sql = _sql + "peddetacciontopesuperado = " + BA.NumberToString(mostCurrent._main._g_topesuperado);
                _sql = _sql + " WHERE pedid = " + BA.NumberToString(_pedid) + " And proid = ?"
                        + " And procodcombo = ? And ordencombo <> 1";
                mostCurrent._main._databasepedidos.ExecNonQuery2(_sql,
                        Common.ArrayToList(new Object[] { _proid, _peddetpromocodigo }));
                _updateordertotalsola(ba, _pedid);
            }
        }
        return "";
    }

    /**
     * Removes quote, comma, semicolon, "--", ampersand, backslash, acute accent, asterisk, slash,
     * carriage return and double quote, then trims; line feeds and single hyphens stay. Removal
     * runs in this order, so dropping a quote can join two hyphens that are removed next: "-'-"
     * becomes "". A null argument throws NullPointerException.
     */
    public static String _sanearcaracteres(BA ba, String _cadena_a_depurar) throws Exception {
        return _cadena_a_depurar.replace("'", "").replace(",", "").replace(";", "").replace("--", "").replace("&", "")
                .replace("\\", "").replace("\u00b4", "").replace("*", "").replace("/", "")
                .replace(BA.ObjectToString(Character.valueOf(Common.Chr(13))), "")
                .replace(BA.ObjectToString(Character.valueOf(Common.Chr(34))), "").trim();
    }

    /**
     * Returns 0 when the client has no rows in accionessolapamiento or none of their products
     * exists, 1 when the user accepts the returnable discount, and 2 when the user declines. The
     * dialog lists each product found with its code and percentage.
     */
    public static int _abrirdialogreturnable(BA ba, String _nclicodigo) throws Exception {
        int _resultado = 1;
        SQL.CursorWrapper _cret = new SQL.CursorWrapper();
        SQL.CursorWrapper _cretpro = new SQL.CursorWrapper();
        String _pmensaje = "";
        _cret.setObject(mostCurrent._main._database.ExecQuery2(
                "SELECT * FROM accionessolapamiento WHERE cliid = ?", new String[] { _nclicodigo }));
        if (_cret.getRowCount() > 0) {
            int _limite = _cret.getRowCount() - 1;
            int _encontrado = 0;
            for (int _x = 0; _x <= _limite; _x++) {
                _cret.setPosition(_x);
                _cretpro.setObject(mostCurrent._main._database.ExecQuery2(
                        "SELECT * FROM productos WHERE trim(proid) = ?", new String[] { _cret.GetString("proid") }));
                if (_cretpro.getRowCount() > 0) {
                    _cretpro.setPosition(0);
                    _pmensaje = _pmensaje + _cretpro.GetString("prodes") + "\n";
                    _pmensaje = _pmensaje + "(" + _cretpro.GetString("procod") + ")  = "
                            + BA.NumberToString(_cret.GetDouble("accporcentaje")) + "%\n\n";
                    _encontrado = 1;
                }
                _cretpro.Close();
            }
            if (_encontrado == 1) {
                CharSequence _mensaje = BA.ObjectToCharSequence("Desea activar % Descuento Retornable.\n\n" + _pmensaje);
                CharSequence _titulo = BA.ObjectToCharSequence("Ventas PDA");
                int _respuesta = Common.Msgbox2(_mensaje, _titulo, "Si", "", "No",
                        Common.LoadBitmap(File.getDirAssets(), "logoventaspda.png").getObject(), ba);
                if (_respuesta == DialogResponse.POSITIVE) {
                    Common.ToastMessageShow(BA.ObjectToCharSequence("Descuentos ACTIVADOS."), false);
                } else {
                    Common.ToastMessageShow(BA.ObjectToCharSequence("Descuentos NO ACTIVADOS."), false);
                    _resultado = 2;
                }
            } else {
                _resultado = 0;
            }
        } else {
            _resultado = 0;
        }
        _cret.Close();
        return _resultado;
    }

    /**
     * True when the combo has no rows or every product found has a non-blank procodandina;
     * products missing from productos are skipped. Returns false at the first blank code.
     */
    public static boolean _iscomboamparado(BA ba, String _comid) throws Exception {
        boolean _amparado = false;
        SQL.CursorWrapper _ccombo = new SQL.CursorWrapper();
        SQL.CursorWrapper _ccombopro = new SQL.CursorWrapper();
        _ccombo.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM productoscombos WHERE comid = ?",
                new String[] { _comid }));
        if (_ccombo.getRowCount() > 0) {
            int _limite = _ccombo.getRowCount() - 1;
            for (int _x = 0; _x <= _limite; _x++) {
                _ccombo.setPosition(_x);
                _ccombopro.setObject(mostCurrent._main._database.ExecQuery2("SELECT * FROM productos WHERE proid = ?",
                        new String[] { _ccombo.GetString("proid") }));
                if (_ccombopro.getRowCount() > 0) {
                    _ccombopro.setPosition(0);
                    // a product of the combo without andina code leaves the combo uncovered
                    if (_ccombopro.GetString("procodandina").trim().equals("")) {
                        _ccombo.Close();
                        return _amparado;
                    }
                }
                _ccombopro.Close();
            }
        }
        _amparado = true;
        _ccombo.Close();
        return _amparado;
    }

    /**
     * Reverses _codificarcadena. Blank input yields "". The two header characters are dropped
     * without checking the length marker, and each remaining character is shifted back by 16 minus
     * its position. Example: "176114161" gives codes 65, 3 and 50, and 50+16-1 = 65 restores "A".
     */
    public static String _descodificarcadena(BA ba, String _cadena) throws Exception {
        String _mustrcadenadecifrada;
        if (_cadena.trim().equals("")) {
            _mustrcadenadecifrada = "";
        } else {
            stringfunctions _ffunciones = new stringfunctions();
            int _longitud = _cadena.length();
            String _mustrcadenarecostruida = "";
            // every three digits hold one character code shifted by 111
            for (int _x = 1; _x <= _longitud; _x += 3) {
                _mustrcadenarecostruida = _mustrcadenarecostruida + BA.ObjectToString(
                        Common.Chr((int) (_ffunciones._vvvvvv1(_mid(ba, _cadena, _x, 3)) - 111.0)));
            }
            _mustrcadenadecifrada = "";
            int _l = _right(ba, _mustrcadenarecostruida, _mustrcadenarecostruida.length() - 2).length();
            for (int _x = 1; _x <= _l; _x++) {
                _mustrcadenadecifrada = _mustrcadenadecifrada + BA.ObjectToString(Common.Chr(Common.Asc(BA.ObjectToChar(
                        _mid(ba, _right(ba, _mustrcadenarecostruida, _mustrcadenarecostruida.length() - 2), _x, 1)))
                        + 16 - _x));
            }
        }
        return _mustrcadenadecifrada;
    }

    /**
     * Returns the 1-based field that ends at separator number _mintnposcmapo. A field must be
     * closed by a separator, so text after the last separator is never returned. Example: "a;b;c"
     * with ";" gives "a" for 1, "b" for 2 and "" for 3. A position below 1 or too few separators
     * also give "".
     */
    public static String _decodeposcampo(BA ba, String _mstrcadena, String _mstrsep, int _mintnposcmapo)
            throws Exception {
        int _np = 0;
        int _l = _mstrcadena.length();
        int _pos = 1;
        int _posanterior = -1;
        // find the separator that closes the requested field and the one before it
        while (true) {
            if (_pos > _l) {
                _pos = -1;
                break;
            }
            if (_mid(ba, _mstrcadena, _pos, 1).equals(_mstrsep)) {
                if (++_np == _mintnposcmapo) {
                    break;
                }
                _posanterior = _pos;
            }
            _pos++;
        }
        return _pos == -1 ? ""
                : _posanterior == -1 && _pos > -1 ? _mid(ba, _mstrcadena, 1, _pos - 1)
                : _posanterior > -1 && _pos > -1 ? _mid(ba, _mstrcadena, _posanterior + 1, _pos - _posanterior - 1)
                : "";
    }

    /**
     * Each character is shifted by its 1-based position less 16, two header characters are put in
     * front, and every character code plus 111 is written as a decimal number. Decoding reads
     * three digits per character, so every code, shifted ones included, must lie between 0 and
     * 888. Example: "A" gives header codes 65 and 3 and shifted code 50, written as "176114161";
     * an empty string gives "175114".
     */
    public static String _codificarcadena(BA ba, String _cadena) throws Exception {
        int _longitud = _cadena.length();
        String _cadenadesplazada = "";
        for (int _x = 1; _x <= _longitud; _x++) {
            _cadenadesplazada = _cadenadesplazada
                    + BA.ObjectToString(Common.Chr(Common.Asc(BA.ObjectToChar(_mid(ba, _cadena, _x, 1))) - 16 + _x));
        }
        // header: length marker and a control character before the shifted text
        String _cadenaconcabecera = BA.ObjectToString(Common.Chr(_cadena.length() + 64))
                + BA.ObjectToString(Common.Chr(3)) + _cadenadesplazada;
        int _longitudcabecera = _cadenaconcabecera.length();
        String _cadenacifrada = "";
        for (int _x = 1; _x <= _longitudcabecera; _x++) {
            _cadenacifrada = _cadenacifrada
                    + BA.NumberToString(Common.Asc(BA.ObjectToChar(_mid(ba, _cadenaconcabecera, _x, 1))) + 111);
        }
        return _cadenacifrada;
    }

    public static String _textovacio(BA ba, int _valor) throws Exception {
        return "";
    }
}

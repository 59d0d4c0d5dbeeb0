package vpda.ventaspda;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.sql.SQL;

public class general {
	private static general mostCurrent = new general();
	
	//Buscar accion... si cumple condiciones, SIEMPRE tiene que ser activada de forma automatica!

	public static String applyClientDiscount(final BA ba, final String clienteID, final int pedID, final int modo) throws Exception{
		// Reset first so callers read 0 whenever a flag is off, no action matches, or the action
		// was already used.
		main._g_acciondescuentoolatotal = 0;
		main._g_poracciondescli = 0;
		
		if(main._g_andina.equals("SI")){
			
		if(main._g_acciondescuento.equals("SI")){
			
			if(main._g_acciondescuentoola.equals("SI")){
				//Calcular si el cliente cumple con los parametros de accionesdescuentosola para activar la accion
				final SQL.CursorWrapper _vc = new SQL.CursorWrapper();
				final SQL.CursorWrapper _vc2 = new SQL.CursorWrapper();
				final SQL.CursorWrapper _vc3 = new SQL.CursorWrapper();
				
				int idaux = 0;
				//Fecha pedido
				String fecped1;
				
				//Fecha actual del pedido (AAAAMMDD)
				final InputDialog.DateDialog d = new InputDialog.DateDialog();
				d.setYear(DateTime.GetYear(DateTime.getNow()));
				d.setMonth(DateTime.GetMonth(DateTime.getNow()));
				d.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
				// Builds AAAAMMDD with two-digit month and day. Month 3 gives "03" and month 11
				// gives "011", which is cut to "11".
				fecped1 = BA.NumberToString(d.getYear()) + rightChars(ba, ("0" + BA.NumberToString(d.getMonth())),2) + rightChars(ba, ("0" + BA.NumberToString(d.getDayOfMonth())),2);		
			    
				// fecped1 is concatenated unquoted, so the range test compares numbers and assumes
				// fecdesde and fechasta hold AAAAMMDD values. If several actions match, only the
				// first row is used.
				_vc.setObject(main.database.ExecQuery2("SELECT * FROM accionesdescuentosola WHERE trim(cliid) = ? AND fecdesde <= " + fecped1 + " AND fechasta >= " + fecped1, new String[] {(clienteID).trim()}));
				if(_vc.getRowCount() > 0){
					_vc.setPosition((int) (0));
					idaux = _vc.GetInt("accid");
				}
				if(idaux > 0){
					//chequear que la acción no se haya aplicado anteriormente! si se aplico, no puede volver a aplicarse (sería un doble descuento) (puede pasar que se ingrese 2 veces el pedido)
					_vc3.setObject(main.database2.ExecQuery2("SELECT * FROM pedidos INNER JOIN pedidosdetalle ON (pedidos.pedid = pedidosdetalle.pedid) WHERE pedanu = 0 AND cliid = ? AND pedidosdetalle.peddetaccion = " + BA.NumberToString(idaux), new String[] {clienteID})); 
					if(_vc3.getRowCount() > 0){
						idaux = 0;
					}
					_vc3.Close();
				}
				if (idaux > 0){
					//Obtener el total del pedido
					double acumuladoProducto = 0;
					// Only lines whose product has a non-blank procodandina, or is a combo
					// accepted by isComboCodified, count toward the total. Each line rounds the
					// unit price and then the line amount to g_decimales. With 2 decimals, a price
					// of 10.456 becomes 10.46, and 3 units give 31.38.
					_vc2.setObject(main.database2.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));
					if(_vc2.getRowCount() > 0){
						
						for(int idx = (int) (0); idx <= _vc2.getRowCount()- 1; idx++){
							_vc2.setPosition(idx);
								
							_vc3.setObject(main.database.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[] {_vc2.GetString("proid")}));
							if(_vc3.getRowCount() > 0){
								_vc3.setPosition((int) (0));
								//si el producto pertenece a Coca cola andina: realiza el calculo
								try { if(_vc3.GetString("procodandina").trim().equals("") == false || ((_vc3.GetString("procombo").equals("1"))&&(isComboCodified(ba, _vc2.GetString("proid"))))){
								//si es combo codificado entra
								double cantidadALiquidar;
								// With g_bultounidad "SI", peddetcan is converted through
								// toScaledUnits using the line's prescan before pricing.
								if ((main._g_bultounidad).equals("SI")) {cantidadALiquidar = toScaledUnits(ba,(_vc2.GetDouble("peddetcan")),(int)(_vc2.GetInt("prescan")));} else {cantidadALiquidar = (_vc2.GetDouble("peddetcan"));}
							   acumuladoProducto += anywheresoftware.b4a.keywords.Common.Round2(((double)(cantidadALiquidar))*(anywheresoftware.b4a.keywords.Common.Round2(((double)(0 + (_vc2.GetDouble("peddetpu")))),main._g_decimales)),main._g_decimales);
								}} 
								catch (Exception e) {
									(ba.processBA == null ? ba : ba.processBA).setLastException(e);
									acumuladoProducto += 0;
								}
							}
							_vc3.Close();
						}
					}
					_vc2.Close();
						
					//obtener descuento a aplicar
					double topeaplicado = 0; 
					double porcentajeaplicado = 0; 
					int monaux = 0;
					
					if(_vc.GetDouble("monto1") > 0 && acumuladoProducto > _vc.GetDouble("monto1") && (acumuladoProducto <= _vc.GetDouble("monto2") || _vc.GetDouble("monto2") == 0 )){
						topeaplicado = _vc.GetDouble("tope1");
						porcentajeaplicado = _vc.GetDouble("descuento1");
						monaux = 1;
					}
					
					if(_vc.GetDouble("monto2") > 0 && acumuladoProducto > _vc.GetDouble("monto2") && (acumuladoProducto <= _vc.GetDouble("monto3") || _vc.GetDouble("monto3") == 0 )){
						topeaplicado = _vc.GetDouble("tope2");
						porcentajeaplicado = _vc.GetDouble("descuento2");
						monaux = 2;
					}
					
					if(_vc.GetDouble("monto3") > 0 && acumuladoProducto > _vc.GetDouble("monto3") && (acumuladoProducto <= _vc.GetDouble("monto4") || _vc.GetDouble("monto4") == 0 )){
						topeaplicado = _vc.GetDouble("tope3");
						porcentajeaplicado = _vc.GetDouble("descuento3");
						monaux = 3;
					}
					
					if(_vc.GetDouble("monto4") > 0 && acumuladoProducto > _vc.GetDouble("monto4") && (acumuladoProducto <= _vc.GetDouble("monto5") || _vc.GetDouble("monto5") == 0 )){
						topeaplicado = _vc.GetDouble("tope4");
						porcentajeaplicado = _vc.GetDouble("descuento4");
						monaux = 4;
					}
					
					// The last tier has no upper bound.
					if(_vc.GetDouble("monto5") > 0 && acumuladoProducto > _vc.GetDouble("monto5") && _vc.GetDouble("monto5") > 0){
						topeaplicado = _vc.GetDouble("tope5");
						porcentajeaplicado = _vc.GetDouble("descuento5");
						monaux = 5;
					}

					// Stored even when no tier matched (0) and for every modo.
					main._g_poracciondescli = porcentajeaplicado;	
					if (modo == 1){
						main._g_acciondescuentoolatotal =  0;
						main._g_topesuperado =  0; 
						if (porcentajeaplicado > 0){
							//Aplica la accion
							_vc2.setObject(main.database2.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));
							if(_vc2.getRowCount() > 0){
								
								for(int idx = (int) (0); idx <= _vc2.getRowCount()- 1; idx++){
									_vc2.setPosition(idx);
										
									_vc3.setObject(main.database.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[] {_vc2.GetString("proid")}));
									if(_vc3.getRowCount() > 0){
										_vc3.setPosition((int) (0));
										//si el producto pertenece a Coca cola andina: realiza el calculo								
										try { if(_vc3.GetString("procodandina").trim().equals("") == false || ((_vc3.GetString("procombo").equals("1"))&&(isComboCodified(ba, _vc2.GetString("proid"))))){
										//si es combo codificado entra
										updateLineDiscount(ba, idaux,(anywheresoftware.b4a.keywords.Common.Round2(((double)(0 + (_vc2.GetDouble("peddetpu")))),main._g_decimales)),(_vc3.GetDouble("proalicuota")),(_vc3.GetDouble("proimpinterno")),(int)(_vc2.GetInt("prescan")),(_vc2.GetDouble("peddetcan")),porcentajeaplicado,pedID,_vc2.GetString("proid"), topeaplicado, monaux);																
										}} 
										catch (Exception e) {
											(ba.processBA == null ? ba : ba.processBA).setLastException(e);
											acumuladoProducto = 0 + acumuladoProducto;
										}
									}
									_vc3.Close();
								}
							}
							_vc2.Close();
							//calcular montos totales del pedido
							double totalAux = 0;
							double totalAuxDesc = 0;
							// Totals are reread after the updates and add up every line of the
							// order, not only the discounted ones.
							_vc3.setObject(main.database2.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));
							if(_vc3.getRowCount() > 0){
								
								for(int idx = (int) (0); idx <= _vc3.getRowCount()- 1; idx++){
									_vc3.setPosition(idx);
									totalAux = _vc3.GetDouble("peddettot") + totalAux;
									totalAuxDesc = _vc3.GetDouble("peddetimpdes") + totalAuxDesc;
								}
							}
							_vc3.Close();
							
							totalAux = anywheresoftware.b4a.keywords.Common.Round2(totalAux,main._g_decimales);
							totalAuxDesc = anywheresoftware.b4a.keywords.Common.Round2(totalAuxDesc,main._g_decimales);
							
							if (main._g_topesuperado ==  0) {
							anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence((((("Cliente accede a " + BA.NumberToString(porcentajeaplicado)) + "% de descuento sobre productos Coca Cola Andina. Monto descuento por Ola: $") + BA.NumberToString(totalAuxDesc)) + ". Monto final del pedido: $") + BA.NumberToString(totalAux) + "."), BA.ObjectToCharSequence("Ventas PDA"), ba);
							} else {anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence((((("Cliente accede a " + BA.NumberToString(porcentajeaplicado)) + "% de descuento sobre productos Coca Cola Andina. Monto descuento por Ola: $") + BA.NumberToString(totalAuxDesc)) + ". (cliente alcanzó tope máximo de reintegro). Monto final del pedido: $") + BA.NumberToString(totalAux) + "."), BA.ObjectToCharSequence("Ventas PDA"), ba);
							}
							
						}   
					}
					else {
						main._g_acciondescuentoolatotal = 0;
						main._g_topesuperado =  0; 
						if (porcentajeaplicado > 0){
							//Aplica la accion
							_vc2.setObject(main.database2.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));
							if(_vc2.getRowCount() > 0){
								
								for(int idx = (int) (0); idx <= _vc2.getRowCount()- 1; idx++){
									_vc2.setPosition(idx);
										
									_vc3.setObject(main.database.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[] {_vc2.GetString("proid")}));
									if(_vc3.getRowCount() > 0){
										_vc3.setPosition((int) (0));
										//si el producto pertenece a Coca cola andina: realiza el calculo								
										try { if(_vc3.GetString("procodandina").trim().equals("") == false || ((_vc3.GetString("procombo").equals("1"))&&(isComboCodified(ba, _vc2.GetString("proid"))))){
										//si es combo codificado entra
										updateLineDiscount(ba, idaux,(anywheresoftware.b4a.keywords.Common.Round2(((double)(0 + (_vc2.GetDouble("peddetpu")))),main._g_decimales)),(_vc3.GetDouble("proalicuota")),(_vc3.GetDouble("proimpinterno")),(int)(_vc2.GetInt("prescan")),(_vc2.GetDouble("peddetcan")),porcentajeaplicado,pedID,_vc2.GetString("proid"), topeaplicado, monaux);																
										}} 
										catch (Exception e) {
											(ba.processBA == null ? ba : ba.processBA).setLastException(e);
											acumuladoProducto = 0 + acumuladoProducto;
										}
									}
									_vc3.Close();
								}
							}
							_vc2.Close();
							//calcular montos totales del pedido
							double totalAux = 0;
							double totalAuxDesc = 0;
							_vc3.setObject(main.database2.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));
							if(_vc3.getRowCount() > 0){
								
								for(int idx = (int) (0); idx <= _vc3.getRowCount()- 1; idx++){
									_vc3.setPosition(idx);
									totalAux = _vc3.GetDouble("peddettot") + totalAux;
									totalAuxDesc = _vc3.GetDouble("peddetimpdes") + totalAuxDesc;
								}
							}
							_vc3.Close();
							
							totalAux = anywheresoftware.b4a.keywords.Common.Round2(totalAux,main._g_decimales);
							totalAuxDesc = anywheresoftware.b4a.keywords.Common.Round2(totalAuxDesc,main._g_decimales);
							  
							if (main._g_topesuperado ==  0) {
							anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence((((("Cliente accede a " + BA.NumberToString(porcentajeaplicado)) + "% de descuento sobre productos Coca Cola Andina. Monto descuento por Ola: $") + BA.NumberToString(totalAuxDesc)) + ". Monto final del pedido: $") + BA.NumberToString(totalAux) + "."), BA.ObjectToCharSequence("Ventas PDA"), ba);
							} else {anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence((((("Cliente accede a " + BA.NumberToString(porcentajeaplicado)) + "% de descuento sobre productos Coca Cola Andina. Monto descuento por Ola: $") + BA.NumberToString(totalAuxDesc)) + ". (cliente alcanzó tope máximo de reintegro). Monto final del pedido: $") + BA.NumberToString(totalAux) + "."), BA.ObjectToCharSequence("Ventas PDA"), ba);
							} 
						
						} else {
							//Sin descuento: bajo a 0 el descuento de los productos que ya tenian una accion aplicada
							_vc2.setObject(main.database2.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));
							if(_vc2.getRowCount() > 0){
								
								for(int idx = (int) (0); idx <= _vc2.getRowCount()- 1; idx++){
									_vc2.setPosition(idx);
										
									_vc3.setObject(main.database.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[] {_vc2.GetString("proid")}));
									if(_vc3.getRowCount() > 0){
										_vc3.setPosition((int) (0));
										//si el producto pertenece a Coca cola andina: realiza el calculo								
										try { if(_vc3.GetString("procodandina").trim().equals("") == false || ((_vc3.GetString("procombo").equals("1"))&&(isComboCodified(ba, _vc2.GetString("proid"))))){
										//si es combo codificado entra
										boolean banexiste = false;
										// A line counts as previously discounted when g_aux_cur
										// has the same proid with peddetaccion not 0. The scan
										// leaves g_aux_cur positioned on the match or on its last
										// row.
										if(main._g_aux_cur.getRowCount() > 0) {
										for(int idx2 = (int) (0); idx2 <= main._g_aux_cur.getRowCount() - 1; idx2++){
										main._g_aux_cur.setPosition(idx2);
										if(((_vc2.GetString("proid")).equals(main._g_aux_cur.GetString("proid"))) && (main._g_aux_cur.GetInt("peddetaccion") != 0)){
											banexiste = true;
										    break;	
										}
										}	
										}
										
										if (banexiste ==  true) {
										//Bajo el valor del descuento a 0
										updateLineDiscount(ba, 0,(anywheresoftware.b4a.keywords.Common.Round2(((double)(0 + (_vc2.GetDouble("peddetpu")))),main._g_decimales)),(_vc3.GetDouble("proalicuota")),(_vc3.GetDouble("proimpinterno")),(int)(_vc2.GetInt("prescan")),(_vc2.GetDouble("peddetcan")),0,pedID,_vc2.GetString("proid"), topeaplicado, monaux);																
										}
										}} 
										catch (Exception e) {
											(ba.processBA == null ? ba : ba.processBA).setLastException(e);
											acumuladoProducto = 0 + acumuladoProducto;
										}
									}
									_vc3.Close();
								}
					
							}
							_vc2.Close();
						}
					}
				}
				
				// Closed only here because the tier values above are read straight from this
				// cursor.
				_vc.Close();
	  
			}else {
				//BUSCAR ACCION DESCUENTOS CLIENTES POR ANDINA
				//Calcular si el cliente cumple con los parametros de accionesdescuentos para activar la accion
				final SQL.CursorWrapper _vc = new SQL.CursorWrapper();
				final SQL.CursorWrapper _vc2 = new SQL.CursorWrapper();
				final SQL.CursorWrapper _vc3 = new SQL.CursorWrapper();
				
				double imptopeaux = 0;
				double porcaux = 0;
				int idaux = 0;
				
				// Only the first matching row is used. Its values are copied to locals because _vc
				// is closed next and then reused for product lookups.
				_vc.setObject(main.database.ExecQuery2("SELECT * FROM accionesdescuentos WHERE trim(cliid) = ?", new String[] {(clienteID).trim()}));
				if(_vc.getRowCount() > 0){
					_vc.setPosition((int) (0));
					porcaux = _vc.GetDouble("accporcentaje");
					imptopeaux = _vc.GetDouble("accimporte");
					idaux = _vc.GetInt("accid");
				}
				_vc.Close(); 
				
				if(idaux > 0){
					//chequear que la acción no se haya aplicado anteriormente! si se aplico, no puede volver a aplicarse (sería un doble descuento) (puede pasar que se ingrese 2 veces el pedido)
					_vc3.setObject(main.database2.ExecQuery2("SELECT * FROM pedidos INNER JOIN pedidosdetalle ON (pedidos.pedid = pedidosdetalle.pedid) WHERE pedanu = 0 AND cliid = ? AND pedidosdetalle.peddetaccion = " + BA.NumberToString(idaux), new String[] {clienteID})); 
					if(_vc3.getRowCount() > 0){
						idaux = 0;
					}
					_vc3.Close();
				}
					
                if (idaux > 0){	
                	//Obtener el total del pedido
    				double acumuladoProducto = 0;
    				_vc2.setObject(main.database2.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));
    				if(_vc2.getRowCount() > 0){
    					
    					for(int idx = (int) (0); idx <= _vc2.getRowCount()- 1; idx++){
    						_vc2.setPosition(idx);
    							
    						_vc.setObject(main.database.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[] {_vc2.GetString("proid")}));
    						if(_vc.getRowCount() > 0){
    							_vc.setPosition((int) (0));
    							//si el producto pertenece a Coca cola andina: realiza el calculo
    							try { if(_vc.GetString("procodandina").trim().equals("") == false){
    							double cantidadALiquidar;
    							if ((main._g_bultounidad).equals("SI")) {cantidadALiquidar = toScaledUnits(ba,(_vc2.GetDouble("peddetcan")),(int)(_vc2.GetInt("prescan")));} else {cantidadALiquidar = (_vc2.GetDouble("peddetcan"));}
     						   acumuladoProducto += anywheresoftware.b4a.keywords.Common.Round2(((double)(cantidadALiquidar))*(anywheresoftware.b4a.keywords.Common.Round2(((double)(0 + (_vc2.GetDouble("peddetpu")))),main._g_decimales)),main._g_decimales);
    							}} 
    							catch (Exception e) {
    								(ba.processBA == null ? ba : ba.processBA).setLastException(e);
    								acumuladoProducto += 0;
    							}
    						}
    						_vc.Close();
    					}
    				}
    				_vc2.Close();
    			
					if (modo == 1){
						// The total must strictly exceed accimporte. With accimporte 500, a total
						// of 500 does not activate the action, and with 0 any positive total does.
						// Below the threshold, modo 1 leaves existing line discounts as they are.
						if(acumuladoProducto > imptopeaux){
							//Aplica la accion
							_vc2.setObject(main.database2.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));

							if(_vc2.getRowCount() > 0){
								
								for(int idx = (int) (0); idx <= _vc2.getRowCount()- 1; idx++){
									_vc2.setPosition(idx);
										
									_vc.setObject(main.database.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[] {_vc2.GetString("proid")}));
									if(_vc.getRowCount() > 0){
										_vc.setPosition((int) (0));
										//si el producto pertenece a Coca cola andina: realiza el calculo								
										try { if(_vc.GetString("procodandina").trim().equals("") == false){
										updateDetallePedido(ba, idaux,(anywheresoftware.b4a.keywords.Common.Round2(((double)(0 + (_vc2.GetDouble("peddetpu")))),main._g_decimales)),(_vc.GetDouble("proalicuota")),(_vc.GetDouble("proimpinterno")),(int)(_vc2.GetInt("prescan")),(_vc2.GetDouble("peddetcan")),porcaux,pedID,_vc2.GetString("proid"));																
										}} 
										catch (Exception e) {
											(ba.processBA == null ? ba : ba.processBA).setLastException(e);
											acumuladoProducto = 0 + acumuladoProducto;
										}
									}
									_vc.Close();
								}
							}
							_vc2.Close();
							anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Activado: " + BA.NumberToString(porcaux) + "%"), BA.ObjectToCharSequence("Ventas PDA"), ba);
						}
					} else if(acumuladoProducto > imptopeaux){
						//Aplica la accion
						_vc2.setObject(main.database2.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));

						if(_vc2.getRowCount() > 0){
							
							for(int idx = (int) (0); idx <= _vc2.getRowCount()- 1; idx++){
								_vc2.setPosition(idx);
									
								_vc.setObject(main.database.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[] {_vc2.GetString("proid")}));
								if(_vc.getRowCount() > 0){
									_vc.setPosition((int) (0));
									//si el producto pertenece a Coca cola andina: realiza el calculo								
									try { if(_vc.GetString("procodandina").trim().equals("") == false){
									updateDetallePedido(ba, idaux,(anywheresoftware.b4a.keywords.Common.Round2(((double)(0 + (_vc2.GetDouble("peddetpu")))),main._g_decimales)),(_vc.GetDouble("proalicuota")),(_vc.GetDouble("proimpinterno")),(int)(_vc2.GetInt("prescan")),(_vc2.GetDouble("peddetcan")),porcaux,pedID,_vc2.GetString("proid"));																
									}} 
									catch (Exception e) {
										(ba.processBA == null ? ba : ba.processBA).setLastException(e);
										acumuladoProducto = 0 + acumuladoProducto;
									}
								}
								_vc.Close();
							}
						}
						_vc2.Close();
						anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Activado: " + BA.NumberToString(porcaux) + "%"), BA.ObjectToCharSequence("Ventas PDA"), ba);
					} else 
					{//Sin descuento: bajo a 0 el descuento de los productos que ya tenian una accion aplicada
						_vc2.setObject(main.database2.ExecQuery("SELECT * FROM pedidosdetalle WHERE pedid = " + BA.NumberToString(pedID)));
						if(_vc2.getRowCount() > 0){
							
							for(int idx = (int) (0); idx <= _vc2.getRowCount()- 1; idx++){
								_vc2.setPosition(idx);
									
								_vc.setObject(main.database.ExecQuery2("SELECT * FROM productos WHERE proid = ?", new String[] {_vc2.GetString("proid")}));
								if(_vc.getRowCount() > 0){
									_vc.setPosition((int) (0));
									//si el producto pertenece a Coca cola andina: realiza el calculo								
									try { if(_vc.GetString("procodandina").trim().equals("") == false){
									boolean banexiste = false;
									if(main._g_aux_cur.getRowCount() > 0) {
									for(int idx2 = (int) (0); idx2 <= main._g_aux_cur.getRowCount() - 1; idx2++){
									main._g_aux_cur.setPosition(idx2);
									// Here a line counts as previously discounted when g_aux_cur
									// has the same proid with peddetaccion not equal to 1.
									if(((_vc2.GetString("proid")).equals(main._g_aux_cur.GetString("proid"))) && (main._g_aux_cur.GetInt("peddetaccion") != 1)){
										banexiste = true;
									    break;	
									}
									}	
									}
									
									if (banexiste ==  true) {
									//Bajo el valor del descuento a 0
									updateDetallePedido(ba, 0,(anywheresoftware.b4a.keywords.Common.Round2(((double)(0 + (_vc2.GetDouble("peddetpu")))),main._g_decimales)),(_vc.GetDouble("proalicuota")),(_vc.GetDouble("proimpinterno")),(int)(_vc2.GetInt("prescan")),(_vc2.GetDouble("peddetcan")),0,pedID,_vc2.GetString("proid"));																
									}
									}} 
									catch (Exception e) {
										(ba.processBA == null ? ba : ba.processBA).setLastException(e);
										acumuladoProducto = 0 + acumuladoProducto;
									}
								}
								_vc.Close();
							}
				
						}
						_vc2.Close();
					}
				}
			} 
		} 
		}
		// Always returns an empty string.
		return "";
	}

}

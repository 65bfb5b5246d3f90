package br.usp.cofree.entidade;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * This is the owning side of the link to TipoLicenca. FK_idTipoLicenca is written from this
 * object's tipoLicenca, never from TipoLicenca.licencas.
 */
@Entity
@Table(name = "Licenca", catalog = "cofree")
public class Licenca implements Serializable {

	private int idLicenca;
	private TipoLicenca tipoLicenca;
	private String descricao;

	public Licenca() {
	}

	public Licenca(int idLicenca, TipoLicenca tipoLicenca, String descricao) {
		this.idLicenca = idLicenca;
		this.tipoLicenca = tipoLicenca;
		this.descricao = descricao;
	}

	@Id
	@Column(name = "idLicenca", unique = true, nullable = false)
	public int getIdLicenca() {
		return this.idLicenca;
	}

	public void setIdLicenca(int idLicenca) {
		this.idLicenca = idLicenca;
	}

	/**
	 * The lazy fetch can return an uninitialised proxy, and reading it after the persistence
	 * context closes can fail. The FK column is NOT NULL, so a TipoLicenca must be set before
	 * flushing.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "FK_idTipoLicenca", nullable = false)
	public TipoLicenca getTipoLicenca() {
		return this.tipoLicenca;
	}

	public void setTipoLicenca(TipoLicenca tipoLicenca) {
		this.tipoLicenca = tipoLicenca;
	}

	@Column(name = "descricao", nullable = false, length = 45)
	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
        
        @Transient
        public List<Licenca> getLicencasSemRestricao(){
            
            List licencas = new ArrayList<Licenca>();
            return licencas;
        }
        
        @Transient
        public List<Licenca> getLicencasComRestricaoUsoEModificacao(){
            
            List licencas = new ArrayList<Licenca>();
            
            return licencas;
        }

        @Transient
        public List<Licenca> getLicencasComRestricaoUso(){
            
            List licencas = new ArrayList<Licenca>();
            
            return licencas;
        }
        
        
}
